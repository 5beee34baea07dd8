// Stand-in for the DateUtils library module (outside code): used only as a field type.
package b4a.example;

public class dateutils {
}
