// Stand-in for the element writer type of the outside GraphML framework (b.k.a); no members are called.
package b.k.a.b;

public interface a_2 {
}
