package com.google.android.exoplayer2.upstream;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Supplies the default, empty response headers of a {@link DataSource}.
 */
public final class DataSourceDefaults {

  /**
   * The data source argument is never read, so every caller receives the same empty, unmodifiable
   * map.
   */
  public static Map<String, List<String>> getResponseHeaders(DataSource dataSource) {
    return Collections.emptyMap();
  }
}
