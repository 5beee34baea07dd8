// Stand-in for the XUI Views utilities library module (outside code that B4A compiles into the app's package): used only as a field type.
package com.prirara.numerossorte;

public class xuiviewsutils {
}
