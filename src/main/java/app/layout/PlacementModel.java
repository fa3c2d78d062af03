package app.layout;

/**
 * The positions a label may take. Each candidate parameter names one position; the model
 * parameter is the one currently chosen, at first the first candidate.
 */
public class PlacementModel
{
	private final Object[] candidates;
	private Object parameter;

	public PlacementModel(final Object[] candidates)
	{
		this.candidates = candidates;
		this.parameter = candidates[0];
	}

	public Object getModelParameter()
	{
		return parameter;
	}

	public void setModelParameter(final Object parameter)
	{
		this.parameter = parameter;
	}

	public Object[] getCandidateParameters()
	{
		return candidates;
	}
}
