// Stand-in for the input event listener type of the outside GraphML framework (b.k.a); its events
// are not used by the project.
package b.k.a.d;

public abstract class ParseListener {
}
