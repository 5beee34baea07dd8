// The app's Firebase messaging service module (missing from the first commit): only used as a field type.
package com.prirara.numerossorte;

public class firebasemessaging {
}
