/*
 * A key pairing an edge with a delay range. equals and hashCode are both built from these two
 * fields, so equal pairs hash alike in hash maps. The constructor is private, so instances can
 * only be created inside this class.
 */
package app.mirira;

import app.geom.Range;
import app.graph.EdgeRef;

class NodeDelayKey
{

    private NodeDelayKey
    (
        final EdgeRef edge,
        final Range delay
    )
    {
        this.edge = edge;
        this.delay = delay;
    }


    public boolean equals( final Object obj )
    {
        if ( this == obj )
        {
            return true;
        }

        // The exact class check means an instance of any subclass never equals an instance of this
        // class.
        if ( ( obj == null ) || ( this.getClass() != obj.getClass() ) )
        {
            return false;
        }

        final NodeDelayKey nodeDelayKey =
            (
                (
                    NodeDelayKey
                )
                obj
            );

        // A null field equals only a null field; non-null fields are compared with their own
        // equals.
        if ( ( this.edge != null ) ? !this.edge.equals( nodeDelayKey.edge )
                : ( nodeDelayKey.edge != null ) )
        {
            return false;
        }

        if ( ( this.delay != null ) ? !this.delay.equals( nodeDelayKey.delay )
                : ( nodeDelayKey.delay != null ) )
        {
            return false;
        }

        return true;
    }


    public int hashCode()
    {
        int result;
        // Null fields contribute 0. Example: a delay hash of 3 and an edge hash of 7 give 31*3+7 =
        // 100.
        result =
            (
                ( this.delay != null ) ?
                this.delay.hashCode() : 0
            );
        result =
            ( 31 * result )
            + ( ( this.edge != null ) ?
                this.edge.hashCode() : 0 );
        return result;
    }

    private final EdgeRef edge;
    private final Range delay;

}
