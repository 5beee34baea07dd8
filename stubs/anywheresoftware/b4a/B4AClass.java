// Stand-in for the B4A runtime's class base (outside code): a B4A class holds its own BA.
package anywheresoftware.b4a;

public interface B4AClass {
    BA getBA();

    boolean IsInitialized();

    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        @Override
        public BA getBA() {
            return ba;
        }

        @Override
        public boolean IsInitialized() {
            return ba != null;
        }
    }
}
