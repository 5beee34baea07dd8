// Stand-in for the HttpUtils2 service library module (outside code that B4A compiles into the app's package): used only as a field type.
package com.prirara.numerossorte;

/**
 * Empty in this stub; the library module runs the HTTP jobs.
 */
public class httputils2service {
}
