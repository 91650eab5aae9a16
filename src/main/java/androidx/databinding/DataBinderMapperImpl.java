package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name. It hands every layout on to the app's own
 * mapper, which also brings in the base adapters' mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private, so only code in androidx.databinding, such as DataBindingUtil, can create
     * it.
     */
    DataBinderMapperImpl() {
        addMapper(new com.dornerel.jo.DataBinderMapperImpl());
    }
}
