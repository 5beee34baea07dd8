// Stand-in for the B4XCollections library module (outside code that B4A compiles into the app's package): used only as a field type.
package com.prirara.numerossorte;

public class b4xcollections {
}
