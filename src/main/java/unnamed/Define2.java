/*
 * Defines constant data in static fields: five ascending lists of short values named collsion1 to
 * collsion5, and two-dimensional grids of shorts indexed [row][column]. The grids are one pair for
 * a menu, pairs for maps 1, 2, 4 and 5, and a single map3_1. Some grids are written out as full
 * literals. The rest come from create methods, most of which allocate zero-filled rows and then
 * write only the nonzero cells, so any cell they do not name reads 0. Paired grids share their
 * dimensions (18 by 14, 50 by 15, 25 by 15 and 25 by 20), so a row and column valid in one grid is
 * valid in its partner. No create method reads another field, so the order in which the static
 * fields initialize changes no result.
 */
package unnamed;

/**
 * All fields here are static and final, and so are the create methods static; a class, not an
 * interface, so that MicroEmulator's class loader can call them. Final fixes only the array references, so every reader shares the same arrays
 * and writing an element changes it for all of them. Calling a create method again returns a new
 * array that is separate from the stored field.
 */
public class Define2 {

    /**
     * Sixteen values from 25 to 52, stored in ascending order with no repeats, as are the other
     * four collsion lists below. This list and map_menu01 are public, while every other grid in
     * the class has package access.
     */
    public static final short collsion1[] = {25, 28, 29, 30, 31, 34, 36, 37, 38, 39, 45, 46, 47, 50, 51, 52};
    /**
     * Fourteen ascending values from 4 to 39, grouped in short runs such as 4 to 7, 12 to 14 and
     * 20 to 22.
     */
    public static final short collsion2[] = {4, 5, 6, 7, 12, 13, 14, 20, 21, 22, 30, 31, 38, 39};
    /**
     * The shortest list, holding only 14 and 26, so its valid indices are 0 and 1.
     */
    public static final short collsion3[] = {14, 26};
    /**
     * Thirteen ascending values from 2 to 45, with runs such as 19, 20 and 40 to 42.
     */
    public static final short collsion4[] = {2, 15, 19, 20, 26, 31, 32, 37, 38, 40, 41, 42, 45};
    /**
     * The longest list: seventeen ascending values from 1 to 29, starting with the full run 1 to
     * 5.
     */
    public static final short collsion5[] = {1, 2, 3, 4, 5, 7, 8, 10, 11, 13, 19, 20, 22, 25, 26, 28, 29};
    /**
     * 18 rows of 14 columns. The trailing // numbers inside each row count columns 0 to 13; they
     * are not values. Several values come as stacked pairs whose lower cell is the upper plus 14:
     * 7,8 in row 0 over 21,22 in row 1, 195,196 in row 7 over 209,210 in row 8, and 83,84 in row
     * 13 over 97,98 in row 14. The last three rows are uniform: row 15 is all 122, row 16 all 5
     * and row 17 all 33. The (short) casts change no value, since every constant lies between 5
     * and 210.
     */
    public static final short[][] map_menu01 = {
            {(short) 116//0
                    , (short) 106//1
                    , (short) 46//2
                    , (short) 46//3
                    , (short) 46//4
                    , (short) 46//5
                    , (short) 106//6
                    , (short) 10//7
                    , (short) 10//8
                    , (short) 10//9
                    , (short) 10//10
                    , (short) 10//11
                    , (short) 7//12
                    , (short) 8//13
            }, {(short) 106//0
            , (short) 106//1
            , (short) 116//2
            , (short) 46//3
            , (short) 111//4
            , (short) 46//5
            , (short) 106//6
            , (short) 24//7
            , (short) 24//8
            , (short) 24//9
            , (short) 24//10
            , (short) 24//11
            , (short) 21//12
            , (short) 22//13
    }, {(short) 108//0
            , (short) 108//1
            , (short) 108//2
            , (short) 108//3
            , (short) 41//4
            , (short) 46//5
            , (short) 46//6
            , (short) 205//7
            , (short) 180//8
            , (short) 126//9
            , (short) 67//10
            , (short) 67//11
            , (short) 35//12
            , (short) 22//13
    }, {(short) 122//0
            , (short) 122//1
            , (short) 122//2
            , (short) 122//3
            , (short) 123//4
            , (short) 46//5
            , (short) 46//6
            , (short) 63//7
            , (short) 194//8
            , (short) 140//9
            , (short) 64//10
            , (short) 19//11
            , (short) 35//12
            , (short) 22//13
    }, {(short) 122//0
            , (short) 122//1
            , (short) 122//2
            , (short) 122//3
            , (short) 123//4
            , (short) 46//5
            , (short) 65//6
            , (short) 77//7
            , (short) 208//8
            , (short) 154//9
            , (short) 33//10
            , (short) 33//11
            , (short) 35//12
            , (short) 22//13
    }, {(short) 122//0
            , (short) 122//1
            , (short) 122//2
            , (short) 122//3
            , (short) 123//4
            , (short) 46//5
            , (short) 46//6
            , (short) 46//7
            , (short) 46//8
            , (short) 46//9
            , (short) 46//10
            , (short) 46//11
            , (short) 35//12
            , (short) 22//13
    }, {(short) 122//0
            , (short) 122//1
            , (short) 122//2
            , (short) 122//3
            , (short) 123//4
            , (short) 106//5
            , (short) 106//6
            , (short) 116//7
            , (short) 46//8
            , (short) 111//9
            , (short) 46//10
            , (short) 48//11
            , (short) 35//12
            , (short) 36//13
    }, {(short) 122//0
            , (short) 122//1
            , (short) 195//2
            , (short) 196//3
            , (short) 122//4
            , (short) 108//5
            , (short) 108//6
            , (short) 108//7
            , (short) 108//8
            , (short) 41//9
            , (short) 123//10
            , (short) 46//11
            , (short) 49//12
            , (short) 50//13
    }, {(short) 122//0
            , (short) 122//1
            , (short) 209//2
            , (short) 210//3
            , (short) 122//4
            , (short) 122//5
            , (short) 122//6
            , (short) 122//7
            , (short) 122//8
            , (short) 122//9
            , (short) 123//10
            , (short) 46//11
            , (short) 63//12
            , (short) 19//13
    }, {(short) 122//0
            , (short) 122//1
            , (short) 122//2
            , (short) 122//3
            , (short) 122//4
            , (short) 122//5
            , (short) 122//6
            , (short) 122//7
            , (short) 122//8
            , (short) 122//9
            , (short) 123//10
            , (short) 46//11
            , (short) 18//12
            , (short) 68//13
    }, {(short) 122//0
            , (short) 122//1
            , (short) 122//2
            , (short) 122//3
            , (short) 122//4
            , (short) 122//5
            , (short) 122//6
            , (short) 122//7
            , (short) 122//8
            , (short) 122//9
            , (short) 123//10
            , (short) 65//11
            , (short) 32//12
            , (short) 33//13
    }, {(short) 122//0
            , (short) 122//1
            , (short) 122//2
            , (short) 122//3
            , (short) 122//4
            , (short) 122//5
            , (short) 122//6
            , (short) 122//7
            , (short) 122//8
            , (short) 139//9
            , (short) 122//10
            , (short) 108//11
            , (short) 108//12
            , (short) 108//13
    }, {(short) 122//0
            , (short) 122//1
            , (short) 122//2
            , (short) 122//3
            , (short) 122//4
            , (short) 122//5
            , (short) 122//6
            , (short) 122//7
            , (short) 122//8
            , (short) 41//9
            , (short) 122//10
            , (short) 122//11
            , (short) 122//12
            , (short) 122//13
    }, {(short) 122//0
            , (short) 122//1
            , (short) 83//2
            , (short) 84//3
            , (short) 122//4
            , (short) 122//5
            , (short) 122//6
            , (short) 122//7
            , (short) 122//8
            , (short) 122//9
            , (short) 122//10
            , (short) 122//11
            , (short) 122//12
            , (short) 122//13
    }, {(short) 122//0
            , (short) 122//1
            , (short) 97//2
            , (short) 98//3
            , (short) 122//4
            , (short) 122//5
            , (short) 122//6
            , (short) 122//7
            , (short) 122//8
            , (short) 122//9
            , (short) 122//10
            , (short) 122//11
            , (short) 122//12
            , (short) 122//13
    }, {(short) 122//0
            , (short) 122//1
            , (short) 122//2
            , (short) 122//3
            , (short) 122//4
            , (short) 122//5
            , (short) 122//6
            , (short) 122//7
            , (short) 122//8
            , (short) 122//9
            , (short) 122//10
            , (short) 122//11
            , (short) 122//12
            , (short) 122//13
    }, {(short) 5//0
            , (short) 5//1
            , (short) 5//2
            , (short) 5//3
            , (short) 5//4
            , (short) 5//5
            , (short) 5//6
            , (short) 5//7
            , (short) 5//8
            , (short) 5//9
            , (short) 5//10
            , (short) 5//11
            , (short) 5//12
            , (short) 5//13
    }, {(short) 33//0
            , (short) 33//1
            , (short) 33//2
            , (short) 33//3
            , (short) 33//4
            , (short) 33//5
            , (short) 33//6
            , (short) 33//7
            , (short) 33//8
            , (short) 33//9
            , (short) 33//10
            , (short) 33//11
            , (short) 33//12
            , (short) 33//13
    }
    };


    /**
     * Same 18 by 14 shape as map_menu01. Using any array field of this class initializes the
     * class, which runs each create method below once.
     */
    static final short[][] map_menu02 = createMap_menu02();

    /**
     * Builds a new 18 by 14 grid on each call. Rows 0 to 14 start as zero-filled arrays and rows
     * 15 to 17 get filled literals. Fifteen single cells are then written, so every other cell of
     * rows 0 to 14 reads 0.
     */
    static short[][] createMap_menu02() {
        // Only the outer array is sized here. Each row must be allocated before the cell writes
        // below, because writing into a row that is still null throws NullPointerException.
        short[][] map = new short[18][];
        map[0] = new short[14];
        map[1] = new short[14];
        map[2] = new short[14];
        map[3] = new short[14];
        map[4] = new short[14];
        map[5] = new short[14];
        map[6] = new short[14];
        map[7] = new short[14];
        map[8] = new short[14];
        map[9] = new short[14];
        map[10] = new short[14];
        map[11] = new short[14];
        map[12] = new short[14];
        map[13] = new short[14];
        map[14] = new short[14];
        // Rows 15 to 17 get their own full arrays instead of zeroed ones. The cell writes below
        // reach only rows 0 to 12, so these three rows stay uniform: 5 in row 15 and 19 in rows 16
        // and 17.
        map[15] = new short[]{5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
        map[16] = new short[]{19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19};
        map[17] = new short[]{19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19};

        // Apart from 27 alone at [0][4], the values go in vertically stacked pairs whose lower
        // cell is 14 more than the upper. Examples are 138 at [0][6] over 152 at [1][6], 13 over
        // 27 in column 9 twice, and the 2 by 2 blocks 55,56 over 69,70 and 167,168 over 181,182.
        // Assigning an int constant to a short element compiles only because each value fits in a
        // short; anything above 32767 would need a cast.
        map[0][4] = 27;
        map[0][6] = 138;
        map[1][6] = 152;
        map[4][9] = 13;
        map[5][9] = 27;
        map[9][9] = 13;
        map[10][9] = 27;
        map[11][2] = 55;
        map[11][3] = 56;
        map[12][2] = 69;
        map[12][3] = 70;
        // Rows 5 and 6 are written after rows 11 and 12. That order has no effect because no cell
        // is assigned twice.
        map[5][2] = 167;
        map[5][3] = 168;
        map[6][2] = 181;
        map[6][3] = 182;
        // Returns the grid just built. The map_menu02 field keeps the result of the single call
        // made during class initialization.
        return map;
    }

    /**
     * 50 rows of 15 columns written out in full. The comma after the last row is allowed by Java's
     * array initializer syntax and adds no extra row, so the count stays 50.
     */
    static final short[][] map1_1 = {{10, 10, 10, 10, 10, 10, 10, 36, 39, 39, 46, 36, 46, 28, 29},
            {10, 10, 10, 10, 10, 10, 10, 10, 36, 47, 39, 33, 36, 47, 47},
            {23, 10, 10, 10, 12, 5, 5, 5, 6, 10, 36, 46, 28, 29, 29},
            {10, 10, 10, 12, 13, 13, 13, 13, 13, 6, 10, 36, 47, 47, 47},
            {10, 10, 10, 20, 13, 8, 13, 32, 13, 13, 6, 12, 13, 14, 10},
            {10, 10, 10, 10, 20, 13, 13, 13, 13, 8, 13, 21, 21, 21, 10},
            {18, 18, 10, 10, 10, 10, 20, 13, 13, 13, 22, 10, 10, 10, 10},
            {4, 4, 17, 10, 23, 10, 10, 10, 10, 10, 10, 10, 10, 10, 19},
            {4, 40, 4, 9, 10, 10, 10, 10, 10, 10, 10, 10, 10, 19, 40},
            {4, 40, 16, 9, 10, 10, 10, 7, 10, 10, 10, 10, 3, 4, 1},
            {4, 4, 4, 9, 10, 10, 10, 10, 19, 17, 18, 10, 10, 2, 10},
            {4, 4, 1, 10, 10, 10, 18, 19, 4, 4, 4, 9, 10, 10, 10},
            {2, 2, 10, 10, 10, 11, 4, 4, 4, 40, 1, 10, 47, 47, 47},
            {10, 10, 10, 10, 10, 11, 4, 40, 4, 1, 10, 10, 47, 11, 4},
            {10, 7, 10, 10, 10, 11, 4, 16, 4, 9, 10, 31, 23, 19, 40},
            {10, 10, 10, 10, 23, 11, 4, 4, 4, 9, 10, 46, 10, 10, 3},
            {10, 10, 10, 10, 10, 11, 4, 4, 1, 10, 10, 39, 46, 28, 29},
            {10, 10, 10, 10, 10, 10, 3, 4, 17, 18, 18, 36, 39, 39, 39},
            {47, 10, 10, 10, 10, 10, 11, 4, 4, 4, 4, 17, 36, 47, 47},
            {23, 47, 10, 10, 10, 10, 10, 3, 4, 40, 4, 40, 9, 10, 23},
            {10, 10, 47, 10, 10, 10, 10, 10, 3, 24, 4, 4, 9, 10, 10},
            {10, 10, 10, 47, 10, 10, 10, 5, 6, 3, 4, 1, 10, 10, 23},
            {10, 10, 10, 10, 47, 10, 10, 13, 14, 10, 3, 17, 10, 10, 10},
            {10, 12, 14, 10, 10, 47, 45, 13, 32, 6, 10, 11, 17, 18, 18},
            {12, 13, 14, 10, 45, 10, 45, 13, 32, 14, 10, 11, 24, 24, 4},
            {20, 21, 22, 23, 45, 23, 45, 13, 13, 14, 10, 11, 4, 40, 1},
            {29, 29, 29, 30, 37, 10, 45, 8, 13, 14, 10, 10, 3, 4, 9},
            {39, 39, 39, 39, 39, 10, 45, 13, 8, 22, 10, 10, 19, 4, 9},
            {39, 39, 39, 39, 38, 10, 37, 13, 22, 10, 10, 19, 4, 24, 9},
            {47, 47, 47, 38, 10, 37, 39, 22, 10, 10, 11, 4, 4, 1, 10},
            {23, 10, 10, 10, 37, 39, 39, 10, 10, 10, 11, 4, 1, 10, 10},
            {28, 29, 30, 37, 39, 39, 38, 10, 10, 10, 19, 4, 17, 10, 10},
            {39, 39, 39, 39, 39, 38, 23, 10, 18, 19, 4, 4, 16, 17, 10},
            {47, 47, 47, 47, 38, 23, 18, 19, 4, 24, 1, 3, 4, 4, 9},
            {5, 5, 5, 6, 10, 18, 4, 1, 2, 2, 10, 11, 40, 1, 10},
            {8, 13, 13, 22, 11, 16, 4, 17, 10, 18, 10, 11, 1, 10, 10},
            {13, 13, 22, 10, 11, 4, 9, 10, 19, 4, 17, 10, 10, 10, 12},
            {8, 14, 10, 18, 19, 9, 10, 10, 3, 4, 16, 17, 10, 12, 13},
            {13, 14, 11, 24, 4, 10, 10, 10, 10, 3, 4, 24, 9, 20, 8},
            {13, 14, 11, 4, 4, 17, 10, 10, 10, 10, 2, 2, 10, 10, 20},
            {22, 10, 10, 2, 3, 4, 17, 10, 10, 10, 23, 10, 10, 23, 10},
            {10, 10, 10, 10, 11, 4, 4, 17, 10, 10, 10, 10, 10, 10, 10},
            {10, 10, 10, 10, 11, 4, 24, 4, 17, 18, 10, 10, 10, 10, 39},
            {10, 10, 10, 10, 10, 3, 1, 3, 4, 16, 9, 10, 10, 39, 12},
            {47, 10, 10, 10, 10, 10, 10, 11, 40, 4, 9, 31, 39, 39, 13},
            {10, 47, 47, 47, 47, 10, 10, 11, 40, 4, 9, 31, 10, 20, 32},
            {10, 7, 10, 10, 45, 10, 23, 11, 4, 2, 10, 31, 23, 10, 20},
            {29, 29, 29, 29, 37, 10, 10, 11, 4, 9, 10, 46, 28, 29, 29},
            {39, 39, 39, 39, 39, 10, 10, 19, 4, 9, 10, 39, 39, 39, 39},
            {47, 47, 47, 47, 38, 10, 19, 40, 24, 17, 23, 36, 47, 47, 47},
    };

    /**
     * Same 50 by 15 shape as map1_1, so any [row][column] valid in one is valid in the other.
     * Unlike map1_1, most of its cells are 0.
     */
    static final short[][] map1_2 = createMap1_2();

    /**
     * Allocates 50 zero-filled rows of 15, then sets cells only in rows 11 to 13, 16 to 23 and 41
     * to 45. Every other row stays entirely 0.
     */
    static short[][] createMap1_2() {
        // All 50 rows must exist before the writes below. Each row has length 15, so column
        // indices run from 0 to 14, and 14 is the highest one used.
        short[][] map = new short[50][];
        map[0] = new short[15];
        map[1] = new short[15];
        map[2] = new short[15];
        map[3] = new short[15];
        map[4] = new short[15];
        map[5] = new short[15];
        map[6] = new short[15];
        map[7] = new short[15];
        map[8] = new short[15];
        map[9] = new short[15];
        map[10] = new short[15];
        map[11] = new short[15];
        map[12] = new short[15];
        map[13] = new short[15];
        map[14] = new short[15];
        map[15] = new short[15];
        map[16] = new short[15];
        map[17] = new short[15];
        map[18] = new short[15];
        map[19] = new short[15];
        map[20] = new short[15];
        map[21] = new short[15];
        map[22] = new short[15];
        map[23] = new short[15];
        map[24] = new short[15];
        map[25] = new short[15];
        map[26] = new short[15];
        map[27] = new short[15];
        map[28] = new short[15];
        map[29] = new short[15];
        map[30] = new short[15];
        map[31] = new short[15];
        map[32] = new short[15];
        map[33] = new short[15];
        map[34] = new short[15];
        map[35] = new short[15];
        map[36] = new short[15];
        map[37] = new short[15];
        map[38] = new short[15];
        map[39] = new short[15];
        map[40] = new short[15];
        map[41] = new short[15];
        map[42] = new short[15];
        map[43] = new short[15];
        map[44] = new short[15];
        map[45] = new short[15];
        map[46] = new short[15];
        map[47] = new short[15];
        map[48] = new short[15];
        map[49] = new short[15];


        // Rows 11 to 13 set cells only near the right edge, in columns 11 to 14. Here 44 at
        // [11][12] is followed by 49s; row 42 repeats the same 44-then-49 sequence at columns 12
        // and 13.
        map[11][12] = 44;
        map[11][13] = 49;
        map[11][14] = 49;

        map[12][12] = 31;
        map[12][13] = 11;
        map[12][14] = 17;

        map[13][11] = 44;
        map[13][12] = 10;

        // In rows 16 to 22, a 50 moves one column further right on each row, from [16][0] to
        // [22][6], with 10s in some of the cells to its left. Row 22 also holds 49s in columns 0
        // to 2 and a second 50 at column 3, which continues at [23][4].
        map[16][0] = 50;

        map[17][0] = 10;
        map[17][1] = 50;

        map[18][0] = 10;
        map[18][1] = 10;
        map[18][2] = 50;

        map[19][1] = 10;
        map[19][2] = 10;
        map[19][3] = 50;

        map[20][2] = 10;
        map[20][3] = 10;
        map[20][4] = 50;

        map[21][0] = 10;
        map[21][1] = 10;
        map[21][2] = 10;
        map[21][3] = 10;
        map[21][4] = 10;
        map[21][5] = 50;

        map[22][0] = 49;
        map[22][1] = 49;
        map[22][2] = 49;
        map[22][3] = 50;
        map[22][4] = 10;
        map[22][5] = 10;
        map[22][6] = 50;

        map[23][4] = 50;
        map[23][5] = 10;


        // Rows 41 to 45 use both edges. On the right, 44s step left from [41][14] through [42][12]
        // to [43][11]. On the left, 50s step right from [42][0] to [44][2]. Each has 10s beside
        // it, and [45][4] = 45 is the last cell set.
        map[41][14] = 44;

        map[42][0] = 50;
        map[42][12] = 44;
        map[42][13] = 49;
        map[42][14] = 10;

        map[43][0] = 10;
        map[43][1] = 50;
        map[43][11] = 44;
        map[43][12] = 10;
        map[43][13] = 10;
        map[43][14] = 12;

        map[44][0] = 10;
        map[44][1] = 10;
        map[44][2] = 50;
        map[44][3] = 44;
        map[44][4] = 50;
        map[44][12] = 10;
        map[44][13] = 12;

        map[45][1] = 10;
        map[45][2] = 10;
        map[45][3] = 10;
        map[45][4] = 45;


        // Cells not written above stay 0, Java's default value for a newly allocated short array.
        return map;
    }

    /**
     * 50 rows of 15 columns like map2_2, all of floor tile 1, which is not in collsion2.
     */
    static final short[][] map2_1 = createMap2_1();

    /**
     * A single two-dimensional allocation creates all 50 rows at once, unlike the row-by-row
     * allocation in the other builders. The loops take their bounds from map.length and
     * map[i].length, so changing the two sizes in the allocation is enough to reshape the grid.
     * Every cell is written, so unlike the sparse builders this one leaves no cell at 0.
     */
    static short[][] createMap2_1() {
        short[][] map = new short[50][15];
        for (int i = 0; i < map.length; i++) {
            for (int j = 0; j < map[i].length; j++) {
                map[i][j] = 1;
            }
        }
        return map;
    }

    /**
     * Nonzero cells appear only in rows 6 to 10 and 31 to 37; every other row is all 0.
     */
    static final short[][] map2_2 = createMap2_2();

    /**
     * Builds the grid row by row, like createMap1_2. Within a row, cells are set in no fixed
     * column order, often with column 0 last. That is harmless because no cell in this method is
     * written twice.
     */
    static short[][] createMap2_2() {
        short[][] map = new short[50][];
        map[0] = new short[15];
        map[1] = new short[15];
        map[2] = new short[15];
        map[3] = new short[15];
        map[4] = new short[15];
        map[5] = new short[15];
        map[6] = new short[15];
        map[7] = new short[15];
        map[8] = new short[15];
        map[9] = new short[15];
        map[10] = new short[15];
        map[11] = new short[15];
        map[12] = new short[15];
        map[13] = new short[15];
        map[14] = new short[15];
        map[15] = new short[15];
        map[16] = new short[15];
        map[17] = new short[15];
        map[18] = new short[15];
        map[19] = new short[15];
        map[20] = new short[15];
        map[21] = new short[15];
        map[22] = new short[15];
        map[23] = new short[15];
        map[24] = new short[15];
        map[25] = new short[15];
        map[26] = new short[15];
        map[27] = new short[15];
        map[28] = new short[15];
        map[29] = new short[15];
        map[30] = new short[15];
        map[31] = new short[15];
        map[32] = new short[15];
        map[33] = new short[15];
        map[34] = new short[15];
        map[35] = new short[15];
        map[36] = new short[15];
        map[37] = new short[15];
        map[38] = new short[15];
        map[39] = new short[15];
        map[40] = new short[15];
        map[41] = new short[15];
        map[42] = new short[15];
        map[43] = new short[15];
        map[44] = new short[15];
        map[45] = new short[15];
        map[46] = new short[15];
        map[47] = new short[15];
        map[48] = new short[15];
        map[49] = new short[15];

        // Rows 6 to 10 place 31s along two diagonals, each moving one column right per row. One
        // runs from [6][0] to [9][3] and the other from [6][11] to [8][13]. Runs of 18 sit beside
        // them, and 20 appears at [6][8], [7][7] and [8][14].
        map[6][8] = 20;
        map[6][9] = 30;
        map[6][10] = 30;
        map[6][11] = 31;
        map[6][0] = 31;

        map[7][1] = 31;
        map[7][7] = 20;
        map[7][8] = 18;
        map[7][9] = 18;
        map[7][10] = 18;
        map[7][11] = 18;
        map[7][12] = 31;
        map[7][0] = 36;

        map[8][2] = 31;
        map[8][7] = 7;
        map[8][8] = 18;
        map[8][9] = 18;
        map[8][10] = 18;
        map[8][11] = 18;
        map[8][12] = 18;
        map[8][13] = 31;
        map[8][14] = 20;
        map[8][1] = 18;
        map[8][0] = 18;

        map[9][3] = 31;
        map[9][2] = 18;
        map[9][1] = 18;
        map[9][12] = 18;
        map[9][13] = 18;
        map[9][14] = 15;

        map[10][2] = 18;
        map[10][13] = 15;
        map[10][14] = 16;

        //31
        map[31][6] = 20;
        // Together with [31][0], this 31 starts a second group of diagonals. The 31s step one
        // column right per row, from [31][0] through [32][1] to [33][2], and from [31][7] to
        // [32][8]. Runs of 18 fill cells beside them in the rows that follow.
        map[31][7] = 31;
        map[31][0] = 31;

        map[32][5] = 20;
        map[32][6] = 18;
        map[32][7] = 18;
        map[32][8] = 31;
        map[32][1] = 31;
        map[32][0] = 18;

        map[33][3] = 20;
        map[33][4] = 30;
        map[33][5] = 18;
        map[33][6] = 28;
        map[33][7] = 18;
        map[33][8] = 21;
        map[33][2] = 31;
        map[33][1] = 18;
        map[33][0] = 18;

        map[34][2] = 15;
        map[34][3] = 32;
        map[34][4] = 18;
        map[34][5] = 18;
        map[34][8] = 21;
        map[34][1] = 18;

        // Rows 35 to 37 hold the last cells of the group. The 31s continue at [35][9] and
        // [36][10], and [37][9] = 17 is the lowest nonzero cell, so rows 38 to 49 stay all 0.
        map[35][3] = 16;
        map[35][2] = 16;
        map[35][8] = 18;
        map[35][9] = 31;

        map[36][9] = 18;
        map[36][10] = 31;
        map[36][8] = 26;

        map[37][9] = 17;

        return map;
    }

    /**
     * Written out in full with 15 columns per row. Unlike maps 1, 2, 4 and 5, it has no companion
     * grid built by a create method. The five rows 30 to 34 are identical, and row 35 differs from
     * them only in columns 9 and 11 to 14.
     */
    static final short[][] map3_1 = {{33, 12, 12, 12, 12, 12, 12, 12, 34, 12, 12, 13, 4, 4, 4},
            {12, 12, 18, 20, 18, 12, 12, 12, 12, 34, 19, 20, 4, 4, 4},
            {12, 13, 4, 26, 11, 20, 18, 12, 28, 20, 4, 4, 4, 4, 4},
            {28, 13, 26, 11, 13, 4, 4, 18, 20, 4, 4, 4, 14, 4, 4},
            {12, 13, 11, 12, 13, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4},
            {12, 12, 12, 19, 20, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4},
            {12, 12, 13, 4, 4, 4, 4, 4, 26, 4, 7, 4, 4, 4, 14},
            {12, 20, 4, 4, 1, 2, 3, 4, 4, 4, 4, 40, 23, 23, 23},
            {13, 4, 7, 4, 4, 9, 9, 10, 4, 4, 4, 25, 30, 30, 30},
            {12, 5, 5, 5, 6, 9, 9, 9, 10, 4, 4, 25, 30, 30, 30},
            {18, 19, 18, 12, 13, 4, 16, 17, 4, 21, 4, 25, 30, 30, 30},
            {4, 4, 4, 11, 12, 5, 5, 6, 4, 4, 4, 25, 30, 30, 30},
            {4, 14, 4, 18, 12, 28, 34, 13, 4, 4, 4, 25, 30, 30, 30},
            {4, 4, 4, 4, 18, 19, 19, 13, 4, 4, 4, 39, 36, 37, 38},
            {4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 26, 4, 4, 4},
            {4, 4, 7, 4, 1, 3, 4, 4, 26, 4, 4, 4, 1, 3, 7},
            {4, 4, 4, 9, 9, 9, 9, 9, 3, 4, 9, 2, 9, 10, 4},
            {4, 4, 1, 9, 9, 9, 9, 9, 10, 1, 9, 11, 6, 15, 2},
            {4, 4, 15, 16, 16, 9, 9, 17, 15, 17, 5, 12, 12, 6, 15},
            {4, 14, 4, 4, 4, 15, 9, 10, 4, 11, 12, 28, 34, 13, 4},
            {5, 5, 6, 4, 4, 4, 15, 15, 3, 18, 35, 19, 19, 13, 4},
            {33, 12, 13, 4, 4, 4, 4, 15, 3, 3, 18, 13, 4, 4, 1},
            {12, 12, 20, 4, 4, 4, 4, 4, 15, 3, 4, 4, 4, 1, 9},
            {12, 20, 4, 26, 4, 4, 4, 4, 4, 15, 3, 3, 1, 9, 9},
            {20, 4, 4, 4, 4, 4, 4, 4, 4, 4, 9, 9, 9, 9, 9},
            {6, 4, 4, 4, 4, 4, 4, 4, 4, 4, 9, 9, 9, 9, 9},
            {34, 6, 4, 4, 4, 4, 4, 4, 4, 4, 4, 9, 9, 9, 9},
            {34, 13, 4, 4, 40, 23, 23, 23, 29, 4, 7, 4, 9, 9, 9},
            {12, 20, 4, 4, 25, 30, 30, 30, 32, 4, 4, 40, 23, 23, 23},
            {40, 23, 23, 23, 31, 30, 30, 30, 32, 4, 4, 25, 30, 30, 30},
            {25, 30, 30, 30, 30, 30, 30, 30, 32, 4, 4, 25, 30, 30, 30},
            {25, 30, 30, 30, 30, 30, 30, 30, 32, 4, 4, 25, 30, 30, 30},
            {25, 30, 30, 30, 30, 30, 30, 30, 32, 4, 4, 25, 30, 30, 30},
            {25, 30, 30, 30, 30, 30, 30, 30, 32, 4, 4, 25, 30, 30, 30},
            {25, 30, 30, 30, 30, 30, 30, 30, 32, 4, 4, 25, 30, 30, 30},
            {25, 30, 30, 30, 30, 30, 30, 30, 32, 24, 4, 39, 36, 37, 38},
            {39, 36, 37, 38, 30, 30, 30, 30, 32, 24, 4, 4, 4, 4, 4},
            {6, 4, 7, 4, 36, 36, 36, 36, 42, 24, 4, 4, 1, 3, 7},
            {13, 14, 14, 9, 9, 9, 9, 9, 3, 4, 9, 2, 9, 10, 4},
            {13, 4, 4, 9, 9, 14, 14, 14, 10, 1, 9, 9, 9, 9, 2},
            {13, 4, 11, 6, 4, 14, 14, 17, 15, 17, 4, 9, 9, 9, 9},
            {13, 11, 12, 13, 4, 4, 14, 10, 4, 4, 4, 9, 9, 9, 9},
            {12, 12, 33, 13, 4, 14, 14, 4, 4, 21, 41, 15, 9, 9, 9},
            {18, 19, 19, 20, 14, 14, 4, 4, 4, 4, 4, 4, 15, 9, 9},
            {4, 4, 14, 14, 14, 4, 41, 4, 4, 4, 4, 4, 4, 9, 9},
            {14, 14, 14, 4, 4, 4, 4, 21, 4, 4, 4, 4, 4, 15, 9},
            {4, 4, 26, 4, 4, 21, 11, 5, 5, 5, 6, 4, 41, 4, 8},
            {4, 4, 4, 4, 4, 11, 12, 12, 12, 12, 12, 5, 6, 4, 8},
            {7, 4, 4, 21, 11, 12, 35, 12, 12, 12, 12, 28, 20, 21, 15},
            {4, 4, 11, 12, 12, 12, 12, 12, 12, 35, 12, 12, 12, 6, 21},
            {7, 21, 11, 12, 12, 12, 12, 12, 28, 12, 12, 34, 12, 28, 6}
    };

    /**
     * 25 rows of 15 columns, the same shape as map4_2. Rows 7 to 9 and 13 to 15 are bands that
     * repeat one value across most columns. For example, row 8 is 31 everywhere except 32, 47, 47
     * and 40 in columns 2 to 5. In rows 13 to 15, the same 47, 47 break moves to columns 9 and 10.
     */
    static final short[][] map4_1 = {{2, 2, 2, 2, 13, 14, 2, 2, 1, 2, 2, 2, 2, 2, 1},
            {2, 1, 1, 2, 19, 20, 2, 2, 2, 2, 2, 1, 2, 2, 2},
            {29, 29, 29, 29, 29, 29, 29, 29, 29, 29, 4, 45, 11, 11, 45},
            {29, 29, 29, 15, 29, 29, 15, 8, 29, 4, 7, 11, 7, 11, 12},
            {29, 45, 29, 29, 29, 29, 29, 29, 29, 10, 11, 21, 27, 45, 12},
            {29, 8, 8, 29, 29, 29, 29, 8, 4, 45, 11, 21, 11, 11, 11},
            {29, 29, 29, 29, 8, 29, 29, 29, 16, 11, 18, 16, 45, 17, 45},
            {25, 25, 26, 47, 47, 41, 25, 25, 25, 25, 25, 25, 16, 11, 18},
            {31, 31, 32, 47, 47, 40, 31, 31, 31, 31, 31, 31, 31, 31, 31},
            {37, 37, 38, 29, 29, 46, 37, 37, 37, 37, 37, 37, 37, 37, 37},
            {29, 29, 29, 29, 29, 29, 29, 29, 29, 29, 10, 7, 11, 7, 11},
            {45, 29, 4, 5, 6, 29, 29, 29, 29, 29, 16, 11, 11, 11, 21},
            {29, 7, 16, 7, 18, 29, 29, 29, 29, 29, 29, 16, 45, 7, 45},
            {7, 7, 15, 25, 25, 25, 25, 25, 26, 47, 47, 41, 25, 25, 25},
            {31, 31, 31, 31, 31, 31, 31, 31, 32, 47, 47, 40, 42, 42, 42},
            {37, 37, 37, 37, 37, 37, 37, 37, 38, 29, 29, 46, 37, 37, 37},
            {11, 11, 11, 11, 11, 11, 11, 11, 6, 29, 8, 29, 4, 11, 11},
            {45, 45, 11, 21, 45, 11, 45, 45, 18, 8, 29, 4, 17, 11, 21},
            {11, 45, 45, 45, 45, 45, 11, 21, 6, 29, 4, 17, 21, 45, 11},
            {11, 21, 21, 27, 11, 21, 11, 45, 12, 4, 17, 11, 11, 21, 21},
            {45, 11, 45, 11, 45, 11, 45, 17, 18, 10, 17, 11, 27, 11, 21},
            {45, 45, 17, 45, 17, 45, 17, 18, 29, 10, 11, 11, 11, 11, 21},
            {45, 11, 7, 17, 17, 18, 29, 29, 4, 7, 11, 21, 11, 45, 11},
            {16, 11, 17, 18, 29, 29, 29, 4, 17, 11, 11, 11, 11, 11, 11},
            {29, 16, 18, 29, 8, 4, 5, 7, 17, 21, 11, 45, 21, 11, 45}
    };

    static final short[][] map4_2 = createMap4_2();

    /**
     * Allocates 25 zero-filled rows of 15 to match map4_1, then sets only the values 3, 9, 33 and
     * 39. Each 3 sits directly above a 9, as at [1][6] = 3 over [2][6] = 9. Each 33 except the one
     * at [15][1] has a 39 directly below it, as at [0][14] = 33 over [1][14] = 39; [16][1] holds
     * 33 instead.
     */
    static short[][] createMap4_2() {
        short[][] map = new short[25][];
        map[0] = new short[15];
        map[1] = new short[15];
        map[2] = new short[15];
        map[3] = new short[15];
        map[4] = new short[15];
        map[5] = new short[15];
        map[6] = new short[15];
        map[7] = new short[15];
        map[8] = new short[15];
        map[9] = new short[15];
        map[10] = new short[15];
        map[11] = new short[15];
        map[12] = new short[15];
        map[13] = new short[15];
        map[14] = new short[15];
        map[15] = new short[15];
        map[16] = new short[15];
        map[17] = new short[15];
        map[18] = new short[15];
        map[19] = new short[15];
        map[20] = new short[15];
        map[21] = new short[15];
        map[22] = new short[15];
        map[23] = new short[15];
        map[24] = new short[15];

        map[0][14] = 33;
        map[0][11] = 33;

        map[1][14] = 39;
        map[1][11] = 39;
        map[1][6] = 3;
        map[1][3] = 3;

        map[2][1] = 33;
        map[2][13] = 33;
        map[2][6] = 9;
        map[2][3] = 9;

        map[3][11] = 33;
        map[3][9] = 33;
        map[3][13] = 39;
        map[3][1] = 39;

        map[4][12] = 33;
        map[4][14] = 33;
        map[4][11] = 39;
        map[4][9] = 39;

        map[5][14] = 39;
        map[5][12] = 39;

        map[8][14] = 3;

        map[9][14] = 9;
        map[9][0] = 33;

        map[10][12] = 33;
        map[10][14] = 33;
        map[10][0] = 39;

        map[11][12] = 39;
        map[11][14] = 39;
        map[11][2] = 3;

        map[12][2] = 9;
        map[13][7] = 33;
        map[14][7] = 39;

        map[15][0] = 33;
        map[15][1] = 33;
        map[15][4] = 33;
        map[15][6] = 33;
        map[15][7] = 33;

        map[16][0] = 39;
        map[16][5] = 33;
        map[16][3] = 33;
        map[16][2] = 33;
        map[16][1] = 33;
        map[16][4] = 39;
        map[16][6] = 39;
        map[16][13] = 33;
        map[16][7] = 39;

        map[17][1] = 39;
        map[17][2] = 39;
        map[17][3] = 39;
        map[17][5] = 39;
        map[17][13] = 39;
        map[17][7] = 33;

        map[18][0] = 33;
        map[18][2] = 33;
        map[18][4] = 33;
        map[18][6] = 33;
        map[18][7] = 39;

        map[19][0] = 39;
        map[19][1] = 33;
        map[19][2] = 39;
        map[19][3] = 33;
        map[19][4] = 39;
        map[19][5] = 33;
        map[19][6] = 39;

        map[20][0] = 33;
        map[20][1] = 39;
        map[20][3] = 39;
        map[20][5] = 39;
        // The writes for rows 20 to 23 are out of row order, with row 22 set before row 21. This
        // changes only the sequence of writes, since each cell is assigned once.
        map[20][13] = 33;
        map[22][11] = 33;
        map[22][14] = 33;

        map[21][0] = 39;
        map[21][13] = 39;
        map[23][14] = 39;
        map[23][11] = 39;

        return map;
    }

    /**
     * 25 rows of 20 columns, wider than the 15-column maps. Here the trailing comments //0, //4
     * and //7 mark row indices, unlike the column markers in map_menu01. Rows 0, 10 and 20 each
     * have a 2 just before a long run of 3s, starting at columns 3, 1 and 2.
     */
    static final short[][] map5_1 = {{12, 12, 12, 2, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 4, 12, 12}, //0
            {12, 12, 2, 8, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 10, 13, 12},
            {12, 7, 8, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 33, 15, 15, 21, 13, 12},
            {12, 7, 27, 15, 15, 36, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 21, 13, 12},
            {12, 7, 27, 15, 15, 15, 15, 15, 34, 15, 15, 15, 15, 15, 15, 15, 15, 21, 13, 12}, //4
            {12, 7, 27, 15, 15, 15, 15, 15, 15, 15, 15, 34, 15, 15, 15, 15, 15, 21, 13, 12},
            {12, 7, 27, 15, 15, 6, 15, 15, 15, 34, 15, 15, 15, 15, 15, 15, 15, 21, 13, 12},
            {12, 5, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 33, 15, 15, 21, 22, 12}, //7
            {12, 5, 5, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 15, 15, 15, 15, 28, 13},
            {12, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 20, 15, 15, 15, 21, 13},
            {12, 2, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 5, 15, 15, 6, 21, 13},
            {7, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 26, 15, 15, 33, 21, 13},
            {7, 8, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 15, 15, 33, 15, 15, 5},
            {12, 1, 15, 15, 15, 15, 15, 15, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 5, 5},
            {12, 12, 2, 27, 6, 15, 15, 22, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 12},
            {12, 7, 8, 15, 33, 33, 15, 5, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 4, 12},
            {12, 5, 15, 15, 15, 33, 15, 28, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 13},
            {12, 5, 5, 15, 15, 15, 15, 15, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 10, 13},
            {12, 12, 5, 5, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 15, 15, 34, 21, 13},
            {12, 12, 12, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 20, 34, 34, 21, 13},
            {12, 12, 2, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 5, 27, 34, 15, 13},
            {12, 7, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 26, 15, 15, 21, 13},
            {12, 7, 8, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 34, 15, 33, 21, 13},
            {5, 5, 15, 34, 15, 15, 34, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 5},
            {5, 5, 5, 15, 15, 15, 15, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 5}

    };

    /**
     * Matches map5_1's 25 by 20 shape. Most of its nonzero cells are runs of 12 written by loops.
     */
    static final short[][] map5_2 = createMap5_2();

    /**
     * Mixes single writes with loops that fill a column range of one row. Each loop's upper bound
     * is exclusive, so i < 15 stops at column 14, while i < 20 reaches the last column, 19. Rows 0
     * to 6, 10, 11 and 20 to 22 receive no writes and stay all 0.
     */
    static short[][] createMap5_2() {
        short[][] map = new short[25][];
        map[0] = new short[20];
        map[1] = new short[20];
        map[2] = new short[20];
        map[3] = new short[20];
        map[4] = new short[20];
        map[5] = new short[20];
        map[6] = new short[20];
        map[7] = new short[20];
        map[8] = new short[20];
        map[9] = new short[20];
        map[10] = new short[20];
        map[11] = new short[20];
        map[12] = new short[20];
        map[13] = new short[20];
        map[14] = new short[20];
        map[15] = new short[20];
        map[16] = new short[20];
        map[17] = new short[20];
        map[18] = new short[20];
        map[19] = new short[20];
        map[20] = new short[20];
        map[21] = new short[20];
        map[22] = new short[20];
        map[23] = new short[20];
        map[24] = new short[20];


        map[7][1] = 12;
        map[7][2] = 14;

        // Row 8 gets 12 in columns 1 to 14, and then column 14 is overwritten with 14. The loop
        // must run first; if it ran after the single write, it would turn that cell back to 12.
        for (int i = 1; i < 15; i++) {
            map[8][i] = 12;
        }
        map[8][14] = 14;

        // Row 9's run stops one column earlier, at 13, so column 14 of row 9 stays 0 below row 8's
        // 14.
        for (int i = 1; i < 14; i++) {
            map[9][i] = 12;
        }


        // Here a 16 directly precedes a run of 12 ([12][18] then [12][19]), and the same happens
        // at [13][7], [23][18] and [24][6]. A 14 most often closes a run on its right, as at
        // [7][2], [8][14] and [18][15]. At [13][2] it follows a 1 instead.
        map[12][18] = 16;
        map[12][19] = 12;

        // Row 13 gets 12 in columns 8 to 19. The single writes after the loop touch columns 1, 2
        // and 7, which lie outside that range, so none of them replaces a loop value.
        for (int i = 8; i < 20; i++) {
            map[13][i] = 12;
        }
        map[13][1] = 1;
        map[13][2] = 14;
        map[13][7] = 16;

        // Row 14's run covers columns 8 to 18, one column short of row 13's, so [14][19] stays 0.
        for (int i = 8; i < 19; i++) {
            map[14][i] = 12;
        }


        // The only cell set in row 15, so the rest of that row reads 0.
        map[15][1] = 7;

        map[16][1] = 12;
        map[16][2] = 14;

        map[17][1] = 12;
        map[17][2] = 12;
        map[17][3] = 14;

        // Row 18 gets 12 in columns 2 to 14 and then 14 in column 15, just past the loop's last
        // index. Unlike row 8, the order of these two steps does not matter here.
        for (int i = 2; i < 15; i++) {
            map[18][i] = 12;
        }
        map[18][15] = 14;

        // Row 19's run starts one column later than row 18's, at 3, and also ends at column 14.
        for (int i = 3; i < 15; i++) {
            map[19][i] = 12;
        }


        // Rows 23 and 24 fill both ends. Runs of 12 from column 0 end in a 14, and a 16 opens the
        // run that reaches column 19.
        map[23][0] = 12;
        map[23][1] = 12;
        map[23][2] = 14;
        map[23][18] = 16;
        map[23][19] = 12;
        map[24][0] = 12;
        map[24][1] = 12;
        map[24][2] = 12;
        map[24][3] = 14;
        // [24][7] is set on its own and the loop starts at 8, so row 24 holds 12 in every column
        // from 7 to 19. Columns 4 and 5 of that row stay 0.
        map[24][6] = 16;
        map[24][7] = 12;
        for (int i = 8; i < 20; i++) {
            map[24][i] = 12;
        }
        return map;
    }
}
