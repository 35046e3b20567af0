// Stand-in for the Facebook SDK's GraphResponse: empty here, as the project reads nothing from it.
package com.facebook;

public class GraphResponse {
}
