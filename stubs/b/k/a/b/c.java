// Stand-in for the output lookup type of the outside GraphML framework (b.k.a); no members are called.
package b.k.a.b;

public interface c {
}
