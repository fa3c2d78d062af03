// Stand-in for the element reader type of the outside GraphML framework (b.k.a); no members are called.
package b.k.a.d;

public interface t {
}
