// The data-binding compiler writes this per app from its layouts; DataBindingUtil loads it by name and
// asks it, through the app's mapper, for the binding of each inflated data-binding layout.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new dalsavia.com.weltelix.DataBinderMapperImpl());
    }
}
