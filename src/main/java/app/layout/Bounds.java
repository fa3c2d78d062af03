package app.layout;

/**
 * A rectangle given by its upper-left corner and its size.
 */
public interface Bounds
{
	double getX();

	double getY();

	double getWidth();

	double getHeight();

	void setLocation(double x, double y);
}
