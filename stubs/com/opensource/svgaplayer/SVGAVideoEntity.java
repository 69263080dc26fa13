// Stand-in for SVGAPlayer (com.opensource.svgaplayer), locally modified (setsMode, setsNewStr, clickedOn) and not
// served. There is no SVGA decoder here: a parse gives an empty animation, which plays at once to its end.
package com.opensource.svgaplayer;

/** A parsed animation; the stand-in's have no frames. */
public class SVGAVideoEntity {
    SVGAVideoEntity() {
    }
}
