package app.layout;

/**
 * A layouter that wraps another one, its delegate.
 */
public interface LayoutStage extends Layouter
{
	Layouter getDelegate();

	void setDelegate(Layouter layouter);
}
