package tech.ralvevan.suitlines;

public final class R {
    public static final class attr {
        public static final int colorEdgeEffect=0x7f0101e2;
        public static final int colorHint=0x7f0101e4;
        public static final int countOfY=0x7f0101e6;
        public static final int lineStyle=0x7f0101e0;
        public static final int lineType=0x7f0101df;
        public static final int maxOfVisible=0x7f0101e5;
        public static final int needClickHint=0x7f0101e3;
        public static final int needEdgeEffect=0x7f0101e1;
        public static final int xyColor=0x7f0101de;
        public static final int xySize=0x7f0101dd;
    }
    public static final class id {
        public static final int curve=0x7f0f007e;
        public static final int dashed=0x7f0f0080;
        public static final int segment=0x7f0f007f;
        public static final int solid=0x7f0f0081;
    }
    public static final class string {
        public static final int app_name=0x7f090091;
    }
    public static final class styleable {
        public static final int[] suitlines=
        {
                0x7f0101dd, 0x7f0101de, 0x7f0101df,
                0x7f0101e0, 0x7f0101e1, 0x7f0101e2,
                0x7f0101e3, 0x7f0101e4, 0x7f0101e5,
                0x7f0101e6
        };

        /**
          <p>This symbol is the offset where the {@link tech.ralvevan.suitlines.R.attr#colorEdgeEffect}
          attribute's value can be found in the {@link #suitlines} array.
        */
        public static final int suitlines_colorEdgeEffect=5;
        /**
          <p>This symbol is the offset where the {@link tech.ralvevan.suitlines.R.attr#colorHint}
          attribute's value can be found in the {@link #suitlines} array.
        */
        public static final int suitlines_colorHint=7;
        /**
          <p>This symbol is the offset where the {@link tech.ralvevan.suitlines.R.attr#countOfY}
          attribute's value can be found in the {@link #suitlines} array.
        */
        public static final int suitlines_countOfY=9;
        /**
          <p>This symbol is the offset where the {@link tech.ralvevan.suitlines.R.attr#lineStyle}
          attribute's value can be found in the {@link #suitlines} array.
        */
        public static final int suitlines_lineStyle=3;
        /**
          <p>This symbol is the offset where the {@link tech.ralvevan.suitlines.R.attr#lineType}
          attribute's value can be found in the {@link #suitlines} array.
        */
        public static final int suitlines_lineType=2;
        /**
          <p>This symbol is the offset where the {@link tech.ralvevan.suitlines.R.attr#maxOfVisible}
          attribute's value can be found in the {@link #suitlines} array.
        */
        public static final int suitlines_maxOfVisible=8;
        /**
          <p>This symbol is the offset where the {@link tech.ralvevan.suitlines.R.attr#needClickHint}
          attribute's value can be found in the {@link #suitlines} array.
        */
        public static final int suitlines_needClickHint=6;
        /**
          <p>This symbol is the offset where the {@link tech.ralvevan.suitlines.R.attr#needEdgeEffect}
          attribute's value can be found in the {@link #suitlines} array.
        */
        public static final int suitlines_needEdgeEffect=4;
        /**
          <p>This symbol is the offset where the {@link tech.ralvevan.suitlines.R.attr#xyColor}
          attribute's value can be found in the {@link #suitlines} array.
        */
        public static final int suitlines_xyColor=1;
        /**
          <p>This symbol is the offset where the {@link tech.ralvevan.suitlines.R.attr#xySize}
          attribute's value can be found in the {@link #suitlines} array.
        */
        public static final int suitlines_xySize=0;
    }
}
