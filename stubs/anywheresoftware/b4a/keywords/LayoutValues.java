// Stand-in for the B4A runtime's LayoutValues (outside code): the device's display scale (density).
package anywheresoftware.b4a.keywords;

public class LayoutValues {
    public float Scale;
}
