/*
 * Writes the display properties of a label item as named values on a PropertyWriter, writing
 * nothing for items whose text is null or empty and leaving out many properties while they hold
 * their default value. The write method turns font styles and alignments into names through its
 * static helpers and takes auto size policy names from NodeLabelWriter. NodeLabelWriter extends
 * this class and appends placement values after this common set.
 */
package app.graph.label.io;

import app.graph.label.PaintEncoder;
import app.table.BitKey;
import app.table.SelectableItem;
import app.util.Log;
import app.util.Serializers;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;

public class LabelWriter implements ElementSerializer {

private static final long xorKey = BitKey.createRange(7337208498240626373L, -8719214906924055555L,null).mixIn(146785030904296L);


   /* (non-Javadoc)
    * @see ElementSerializer#write(java.lang.Object, PropertyWriter)
    */
   public void write(Object object, PropertyWriter writer)
       throws IOException
       {
       // Any exception from the body, checked or not, leaves through sneakyThrow unchanged, so the
       // caller sees the original exception even though only IOException is declared.
       try
       {
       	try
       	{
           // An object that is not a SelectableItem fails here with ClassCastException, which
           // propagates out of write.
           SelectableItem item = (SelectableItem)object;

           // Null or empty text ends the method before anything is written; NodeLabelWriter
           // repeats this test because returning here does not end its own body.
           if (item.getText() == null)
           {
           return;
           }

           if (item.getText().equals(""))
           {
           return;
           }

           writer.set("text", item.getText());

           if (item.getOutline() != null)
           {
           writer.set("outline", (PaintEncoder.encode(item.getOutline())));
           }

           if (item.getFill() != null)
           {
           writer.set("fill", (PaintEncoder.encode(item.getFill())));
           }

           // A null or black color writes nothing, so an absent color value stands for black.
           if (
           (item.getColor() != null) && (!item.getColor().equals(Color.black)))
           {
           writer.set("color", (PaintEncoder.encode(item.getColor())));
           }

           // Font size and font name are written for every label with text, unlike the optional
           // values around them.
           writer.set("fontSize", (item.getFontSize()));

           if (item.getFontStyle() != Font.PLAIN)
           {
           writer.set("fontStyle", (fontStyleName(item.getFontStyle())));
           }

           writer.set("fontName", (item.getFontName()));

           // Alignment 1 is omitted; alignmentName would give it center through its default
           // branch.
           if (item.getAlignment() != 1)
           {
           writer.set("alignment", (alignmentName(item.getAlignment())));
           }
          
           // Zero rotation is the omitted default.
           if(item.getRotationAngle() != 0) {
               writer.set("rotationAngle", item.getRotationAngle());
           }

           // The configuration name default is not written, yet any non-null configuration,
           // default included, still causes the content size to be stored below.
           if (
               (item.getConfiguration() != null)
                   && (!"default".equals(item.getConfiguration())))
               {
               writer.set("configuration", item.getConfiguration());
               }

           // content size is stored for configured labels or when auto sizing is off
           if (
               (item.getConfiguration() != null)
                   || (item.getAutoSizePolicy() == 4))
               {
               // Policy 4 is the one autoSizePolicyName calls none. Example: configuration null
               // with policy 1 writes neither size value.
               writer.set("contentWidth", (item.getContentWidth()));
               writer.set("contentHeight", (item.getContentHeight()));
               }

           // Policy 0 is omitted; autoSizePolicyName maps it to content, so content is written
           // only for codes outside 0 to 4.
           if (item.getAutoSizePolicy() != 0)
           {
               writer.set("autoSizePolicy", NodeLabelWriter.autoSizePolicyName(item.getAutoSizePolicy()));
           }

           Object userData = item.getUserData();

           if (userData != null)
           {
               // Serialization runs before either value is set, so a failing serializer leaves
               // both userdata values out; the exception is logged as a warning and the remaining
               // properties are still written.
               try {
                   String serialized 
                       = Serializers.instance().serialize(userData, userData.getClass());
                   // The class name goes through the overridable encode method, while the
                   // serialized text is stored as returned.
                   writer.set("userdataclass", encode(userData.getClass().getName()));
                   writer.set("userdata", serialized);
               } catch (Exception e) {
                   Log.warn("Could not write userdata " + userData + " " + e);
               }
           }

           // Only a true underline flag and a false visibility flag are written, so absent values
           // mean not underlined and visible.
           if (item.isUnderlineText())
           {
           writer.set("underlineText", (item.isUnderlineText()));
           }

            if(!(item.isVisible()))
                writer.set("visible", false);
       	}
       	catch(Exception e)
       	{
       	    throw e;
       	}
       }
       catch(Throwable t)
       {
           throw sneakyThrow(t);
       }
       }

   /**
    * Delegates to StringEncoder; here it is used only for the user data class name.
    */
   protected String encode(String text)
       {
       return StringEncoder.encode(text);
       }

    /**
     * Erasure makes the cast to T unchecked, so the Throwable is thrown as is while the compiler
     * sees no checked exception; the RuntimeException return type lets callers write throw
     * sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T)t; }

   /**
    * Returns the XML name for the style
    * @param style the font style
    * @return the XML name of the style
    */
   public static String fontStyleName(int style)
       {
           // Matches the combined bits: BOLD is 1 and ITALIC is 2, so style 3 gives bolditalic;
           // PLAIN and any unrecognised value give plain.
           switch(style){
               case Font.BOLD:
                   return "bold";
               case Font.ITALIC:
                   return "italic";
               case Font.BOLD | Font.ITALIC:
                   return "bolditalic";
               default:
                   return "plain";     
           }   
       }

   /**
    * Returns the XML name for the alignment
    * @param b the alignment
    * @return the XML name of the alignment
    */
   public static String alignmentName(byte b)
       {
           // Only 0 and 2 have their own names; 1 and every other byte, negatives included, give
           // center.
           switch (b)
               {
               case 0:
                   return "left";
               case 2:
                   return "right";
               default:
                   return "center";
               }
       }
}
