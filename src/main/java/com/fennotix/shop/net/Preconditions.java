/*
 * Static argument checks: a false expression throws AssertionError, and a null reference throws
 * IllegalArgumentException with " should not be null!" appended.
 */
package com.fennotix.shop.net;

class Preconditions{

	private Preconditions(){
	}
	
	public static void checkArgument(boolean expression, String errorMessage){
		
		if(!expression){
			throw new AssertionError(errorMessage);
		}
		
	}
	
	public static <T> T checkNotNull(T reference, String errorMessage) {
		if(reference == null){
			throw new IllegalArgumentException(errorMessage + " should not be null!");
		}
		
		return reference;
	}
	
}
