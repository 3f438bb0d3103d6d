// Stand-in for the Baidu SDK's GeoCodeResult: never produced by the stand-in.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
