// The app's Firebase messaging service module: only used as a field type.
package com.prirara.numerossorte;

/**
 * Holds no fields and no methods, so there is nothing on it to call or set.
 */
public class firebasemessaging {
}
