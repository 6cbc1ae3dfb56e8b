package unnamed;

/**
 * A class for performing fast fixed-point arithmetic. It should be noted that
 * the division, multiplication and square root functions can result in
 * incorrect values if they overflow during conversion.
 */
public abstract class FixedMath {
	/**
	 * The number of fraction bits in the fixed point representation.
	 */
	private static int fractionBits = 12;

	/** the internal value of one in the fixed point representation */
	private static int ONE = 1 << fractionBits; 
	/**
	 * Low 12 bits hold the fraction, so one is 4096.
	 */
	private static int FRACTION_MASK = ONE -1

	;

	/* shift applied to the coefficients of the sine polynomial */

	private static int zeroShift = 0; 

	/**
	 * Pi scaled by 4096.
	 */
	private static int PI_FIXED = 12868;

	

	/**
	 * Adds half a unit before shifting, so the result rounds to nearest; negatives are mirrored so
	 * rounding is symmetric.
	 */
	public static int toInt(int x) {
		if ( x < 0 )
			return -(roundTo( -x, 0 ) >> fractionBits);
		else
			return roundTo( x, 0 ) >> fractionBits;
	}// Convert a fixed point number to an integer.

	

	public static int FangDa( int x ) {
		return x << fractionBits;
	}// Convert an integer to a fixed point number.

	

	public static int BiDaXiao( int a, int b ) {
		return a < b ? b : a;
	}// Return the more positive of two fixed point numbers.

	

	public static int roundTo( int x, int places ) {
		int scale = 10; // value to scale off the fractional part
		for ( int i = 0; i < places; i++ )
			scale *= 10;

		// With places 0 this is 5/10, i.e. 0.5 in fixed point.
		scale = div( FangDa( 5 ), FangDa( scale ) ); // compute how much to
														// round off

		if ( x < 0 ) // round off negative numbers
			scale = -scale;

		return x + scale; // return the rounded number
	}// Return x rounded to the number of deimal places specified, at least to
		// the limit of the representation.

	

	public static int mul( int a, int b ) {
		boolean neg = false;
		int hi_a, lo_a;
		int shiftLimit = fractionBits;
		int maskLimit = FRACTION_MASK;

		// filter special cases
		if ( (a & maskLimit) == 0 ) // if a is integral
		{
			// An integral factor needs no fraction handling, so this skips the split multiply.
			return (a >> shiftLimit) * b; // it is possible that this will
											// overflow due to the loss of
											// precision
		} else if ( (b & maskLimit) == 0 ) // else if b is integral
		{
			return a * (b >> shiftLimit); // it is possible that this will
											// overflow
		}

		// check for negatives
		if ( (a < 0 && b > 0) || (a > 0 && b < 0) )
			neg = true;

		// make a and b positive
		if ( a < 0 )
			a = -a;
		if ( b < 0 )
			b = -b;

		// Drops low bits from both values until each fits below 2^(31-shift), so the partial
		// products stay in int range.
		while ( BiDaXiao( a, b ) >= 1 << (31 - shiftLimit) ) {
			a >>= 1;
			b >>= 1;
			maskLimit >>= 1;
			shiftLimit--;
		}

		hi_a = a >> shiftLimit;
		lo_a = a & maskLimit;
		// Product is split into integer times integer plus the three terms that involve fraction
		// parts, each shifted back into scale.
		int product = hi_a * (b >> shiftLimit) << shiftLimit;

		product += (lo_a * (b & maskLimit)) >> shiftLimit;
		product += (a & ~maskLimit) * (b & maskLimit) >> shiftLimit;
		product += ((a & maskLimit) * (b & ~maskLimit))
				>> shiftLimit;

		// set the correct shift value back
		product <<= (fractionBits - shiftLimit);

		if ( product < 0 ) // if a product is negative at this point, an
							// overflow has occurred
		{
			throw new ArithmeticException( "\u6ea2\u51fa" );
		}

		return neg ? -product : product;
	}// Return a multiplied by b.

	

	public static int div( int a, int b ) {
		boolean neg = false;
		int shiftLimit = fractionBits;
		int quotient;

		// filter special cases
		if ( b == ONE ) // if b is one
		{
			return a;
		} else if ( (b & FRACTION_MASK) == 0 ) // if b is integral
		{
			// Dividing by an integer value gives the fixed point result directly; a zero b throws
			// ArithmeticException here.
			return a / (b >> shiftLimit);
		}

		// check for negatives
		if ( (a < 0 && b > 0) || (a > 0 && b < 0) )
			neg = true;

		// make a and b positive
		if ( a < 0 )
			a = -a;
		if ( b < 0 )
			b = -b;

		while ( BiDaXiao( a, b ) >= 1 << (31 - shiftLimit) ) {
			a >>= 1;
			b >>= 1;
			shiftLimit--;
		}

		// Pre-shifting a keeps the fraction bits in the quotient; the trailing shift restores
		// precision given up in the loop.
		quotient = ((a << shiftLimit) / b) << (fractionBits - shiftLimit);

		return neg ? -quotient : quotient;
	}// Return a divided by b.

	

	public static int sqrt( int x, int iterations ) {
		if ( x < 0 ) {
			throw new ArithmeticException( "\u8f93\u5165\u9519\u8bef" );
		} else if ( x == 0 )
			return 0;

		// initial guess, refined by Newton iterations
		int guess = (x + ONE) >> 1;
		for ( int i = 0; i < iterations; i++ )
			guess = ((guess + div( x, guess )) >> 1);

		if ( guess < 0 ) // if a guess is negative at this point, an overflow
							// has occurred
		{
			throw new ArithmeticException( "\u6ea2\u51fa" );
		}

		return guess;
	}// Return the square root of x, iterating specified number of times for
		// the result.

	

	public static int sqrt( int x ) {
		return sqrt( x, 16 );
	}// Return the square root of x, iterating a default 16 times for the
		// result.

	

	public static int sin( int a ) {
		// Radians are converted to degrees, then folded into 0 to 360.
		a = mul( a, div( FangDa( 180 ), PI_FIXED ) );

		a %= FangDa( 360 );
		if ( a < 0 )
			a = FangDa( 360 ) + a;

		int a2 = a;
		// Reflects the angle into -90 to 90 degrees, where the polynomial is fitted.
		if ( a >= FangDa( 90 ) && a < FangDa( 270 ) )
			a2 = FangDa( 180 ) - a;
		else if ( a >= FangDa( 270 ) && a < FangDa( 360 ) )
			a2 = -(FangDa( 360 ) - a);

		// compute the sine of the angle with a polynomial approximation
		int s = a2 / 90;
		int s2 = mul( s, s );
		return mul( mul( mul( mul( -18 >> zeroShift, s2 ) + (326
				>> zeroShift), s2 ) - (2646 >> zeroShift), s2 ) + (6434 >> zeroShift), s );
	}// Return the sine of the angle a in radians using a polynomial approximation.

	

}
