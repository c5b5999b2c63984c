package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name, as the Android Gradle plugin generates it: it merges
 * the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dalveza.incidentcommander.DataBinderMapperImpl());
  }
}
