// Stands in for the WebEngage Android SDK's user profile (com.webengage.sdk.android.UserProfile):
// the name and e-mail its builder is given.
package com.webengage.sdk.android;

/**
 * Immutable first name, last name and e-mail copied from a chaining Builder; fields never set stay
 * null.
 */
public final class UserProfile {
    public final String firstName;
    public final String lastName;
    public final String email;

    private UserProfile(Builder builder) {
        this.firstName = builder.firstName;
        this.lastName = builder.lastName;
        this.email = builder.email;
    }

    public static final class Builder {
        private String firstName;
        private String lastName;
        private String email;

        public Builder setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public UserProfile build() {
            return new UserProfile(this);
        }
    }
}
