package app.mirira;

/**
 * Receives the results of a layout pass.
 */
interface LayoutConsumer
{
}
