// In a Gradle build the data-binding compiler writes this class: DataBindingUtil asks it for every
// binding, and it passes the question to the app's mapper and the mappers that one depends on.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

  /**
   * Package-private, so only classes in androidx.databinding, such as DataBindingUtil, construct
   * it.
   */
  DataBinderMapperImpl() {
    addMapper(new com.dranevia.dashcam.DataBinderMapperImpl());
  }
}
