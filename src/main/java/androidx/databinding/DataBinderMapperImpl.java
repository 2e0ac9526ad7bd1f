package androidx.databinding;

/** The mapper that DataBindingUtil instantiates (an Android build generates it): the app's layouts' bindings. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Registers the app module's own mapper with the merged mapper.
    addMapper(new com.priririx.headphones.DataBinderMapperImpl());
  }
}
