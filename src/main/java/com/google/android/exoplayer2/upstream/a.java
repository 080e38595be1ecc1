package com.google.android.exoplayer2.upstream;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Supplies the default, empty response headers of a {@link DataSource}.
 */
public final class a {

  /**
   * The data source argument is never read, so every caller receives the same empty, unmodifiable
   * map.
   */
  public static Map<String, List<String>> a(DataSource dataSource) {
    return Collections.emptyMap();
  }
}
