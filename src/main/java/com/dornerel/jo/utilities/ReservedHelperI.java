/*
 * Declares an empty final class with no fields or methods.
 */
package com.dornerel.jo.utilities;

public final class ReservedHelperI {
}
