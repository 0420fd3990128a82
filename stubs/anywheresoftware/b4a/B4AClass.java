// Stand-in for the B4A runtime: the base of B4A class modules, each holding its own BA in field ba.
package anywheresoftware.b4a;

public interface B4AClass {
    abstract class ImplB4AClass implements B4AClass {
        public BA ba;
    }
}
