package app.table;

/** Called when an element is bound to the profile that holds it. */
interface ProfileActivator {
	void activate(ProfileOwner owner);
}
