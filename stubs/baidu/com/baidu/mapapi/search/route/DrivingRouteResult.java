// Stand-in for the Baidu SDK's DrivingRouteResult: only held by the app, never produced here.
package com.baidu.mapapi.search.route;

public class DrivingRouteResult {
}
