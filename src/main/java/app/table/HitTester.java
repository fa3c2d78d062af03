package app.table;

/** A handler kind of an edit profile, registered under its class. */
interface HitTester {
}
