package app.table;

/**
 * An element whose editing handlers come from a profile of the {@link ProfileRegistry}; without
 * one of its own it uses the registry's default profile.
 */
class ProfileOwner {
	private ProfileContext context;
	/** False after a profile change until the element is validated again. */
	boolean valid = true;

	static ProfileContext getContext(ProfileOwner owner) {
		return owner.context != null ? owner.context : ProfileRegistry.getInstance().getDefaultContext();
	}

	static void setContext(ProfileOwner owner, ProfileContext context) {
		owner.context = context;
	}

	void profileChanged() {
		valid = false;
	}
}
