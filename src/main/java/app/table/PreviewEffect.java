package app.table;

/**
 * Shows a preview graph over a view, such as what a drag would insert.
 */
class PreviewEffect {
	private final ViewBinder view;
	final PreviewPainter painter = new PreviewPainter(this);

	PreviewEffect(ViewBinder view) {
		this.view = view;
	}

	void show(GraphView preview) {
		painter.canvas = preview;
		view.addDrawable(painter);
		view.updateView();
	}

	void hide() {
		view.draw(painter);
		view.updateView();
	}
}
