/*
 * Declares a delay model with eight setters for numeric parameters and methods to attach a source
 * edge and a sink edge. It offers getters for a path selection, the minimum and maximum delay,
 * rise, fall, slew and arrival. Four compute methods each take two doubles and return a Range or a
 * double.
 */
package app.mirira;

import app.geom.Range;
import app.graph.EdgeRef;
import app.graph.EdgeSelection;

interface DelayModel
{

    void setBase( final double m );

    void setScale( final double coeff );

    void setOffset( final double cap );

    void setLimit( final double dv );

    void setMin( final double m );

    void setMax( final double m );

    void setStep( final double mta );

    void setRatio( final double rail );

    int getMode();

    void attachSource( final EdgeRef src );

    void attachSink( final EdgeRef snk );

    EdgeSelection getPath();

    double getMinDelay();

    double getMaxDelay();

    double getRise();

    double getFall();

    double getSlew();

    double getArrival();

    Range computeRise
    (
        final double dv, final double alt
    );

    Range computeFall
    (
        final double gain, final double alt
    );

    double computeMin
    (
        final double h, final double w
    );

    double computeMax
    (
        final double k, final double extra
    );

}
