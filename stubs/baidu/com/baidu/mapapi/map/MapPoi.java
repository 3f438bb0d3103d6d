// Stand-in for the Baidu SDK's MapPoi: the stand-in map has no POIs to click.
package com.baidu.mapapi.map;

public class MapPoi {
}
