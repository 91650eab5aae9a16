/*
 * Holds a LoyaltyLeafletsFragment in a public final field so it can be passed as a LeafletsRef.
 */
package loyalty.leaflets;

import adapters.LeafletsRef;

public final class LeafletsFragmentRef implements LeafletsRef {
    public final LoyaltyLeafletsFragment fragment;
    public LeafletsFragmentRef(LoyaltyLeafletsFragment fragment) { this.fragment = fragment; }
}
