package adapters;

/**
 * Marks a holder of the leaflets screen; LeafletsFragmentRef keeps the fragment behind it.
 */
public interface LeafletsRef {
}
