// Stand-in for obfuscated project label types read by the GraphML input. The first commit shows only
// that aj is an ao, not what they hold, so it declares nothing.
package app.table;

public class aj extends ao {
}
