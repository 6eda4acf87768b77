package com.syvilia.sctunit.sCTUnit;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Proceed Unit</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 *
 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getProceedUnit()
 * @model
 * @generated
 */
public enum ProceedUnit implements Enumerator {
	/**
	 * The '<em><b>Second</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SECOND_VALUE
	 * @generated
	 * @ordered
	 */
	SECOND(0, "Second", "s"), /**
	 * The '<em><b>Millisecond</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MILLISECOND_VALUE
	 * @generated
	 * @ordered
	 */
	MILLISECOND(1, "Millisecond", "ms"), /**
	 * The '<em><b>Microsecond</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MICROSECOND_VALUE
	 * @generated
	 * @ordered
	 */
	MICROSECOND(2, "Microsecond", "us"), /**
	 * The '<em><b>Nanosecond</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NANOSECOND_VALUE
	 * @generated
	 * @ordered
	 */
	NANOSECOND(3, "Nanosecond", "ns"), /**
	 * The '<em><b>Cycles</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #CYCLES_VALUE
	 * @generated
	 * @ordered
	 */
	CYCLES(4, "Cycles", "cycle");

	/**
	 * The '<em><b>Second</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SECOND
	 * @model name="Second" literal="s"
	 * @generated
	 * @ordered
	 */
	public static final int SECOND_VALUE = 0;

	/**
	 * The '<em><b>Millisecond</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MILLISECOND
	 * @model name="Millisecond" literal="ms"
	 * @generated
	 * @ordered
	 */
	public static final int MILLISECOND_VALUE = 1;

	/**
	 * The '<em><b>Microsecond</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MICROSECOND
	 * @model name="Microsecond" literal="us"
	 * @generated
	 * @ordered
	 */
	public static final int MICROSECOND_VALUE = 2;

	/**
	 * The '<em><b>Nanosecond</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NANOSECOND
	 * @model name="Nanosecond" literal="ns"
	 * @generated
	 * @ordered
	 */
	public static final int NANOSECOND_VALUE = 3;

	/**
	 * The '<em><b>Cycles</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #CYCLES
	 * @model name="Cycles" literal="cycle"
	 * @generated
	 * @ordered
	 */
	public static final int CYCLES_VALUE = 4;

	/**
	 * An array of all the '<em><b>Proceed Unit</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final ProceedUnit[] VALUES_ARRAY =
		new ProceedUnit[] {
			SECOND,
			MILLISECOND,
			MICROSECOND,
			NANOSECOND,
			CYCLES,
		};

	/**
	 * A public read-only list of all the '<em><b>Proceed Unit</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List<ProceedUnit> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Proceed Unit</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param literal the literal.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static ProceedUnit get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ProceedUnit result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Proceed Unit</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param name the name.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static ProceedUnit getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ProceedUnit result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Proceed Unit</b></em>' literal with the specified integer value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the integer value.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static ProceedUnit get(int value) {
		switch (value) {
			case SECOND_VALUE: return SECOND;
			case MILLISECOND_VALUE: return MILLISECOND;
			case MICROSECOND_VALUE: return MICROSECOND;
			case NANOSECOND_VALUE: return NANOSECOND;
			case CYCLES_VALUE: return CYCLES;
		}
		return null;
	}

	/**
	 * The integer representation of the '<em><b>Proceed Unit</b></em>' enumerator value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private final int value;

	/**
	 * The name of the '<em><b>Proceed Unit</b></em>' enumerator.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private final String name;

	/**
	 * The literal of the '<em><b>Proceed Unit</b></em>' enumerator.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private final String literal;

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private ProceedUnit(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the integer value of the enumerator.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the integer value.
	 * @generated
	 */
	public int getValue() {
	  return value;
	}

	/**
	 * Returns the name of the enumerator.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the name.
	 * @generated
	 */
	public String getName() {
	  return name;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the literal value.
	 * @generated
	 */
	public String getLiteral() {
	  return literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		return literal;
	}
	
} //ProceedUnit
