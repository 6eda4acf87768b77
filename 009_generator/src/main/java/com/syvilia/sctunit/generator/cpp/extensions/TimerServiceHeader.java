/*
 * Generates the C++ header declaring the SCTUnit timer service class for one test unit, and writes
 * it to the library output through the file system access. The public entry point builds the file
 * name, asks the protected generator for the text and writes it. The generator checks three
 * conditions again and again: whether the statechart is cycle-based, whether the unit is timed,
 * and whether it has timed submachines. Together these decide the includes, the base class, the
 * constructor parameters, the destructor body, the timer methods and the private members. Two
 * small helpers supply the declaration and the deletion of the task array, and both are used under
 * the same condition.
 */
package com.syvilia.sctunit.generator.cpp.extensions;

import com.google.inject.Inject;
import com.garvolio.create.base.generator.core.types.Literals;
import com.syvilia.sct.generator.c.extensions.GenmodelEntries;
import com.syvilia.sct.generator.cpp.CppNaming;
import com.syvilia.sct.generator.cpp.CppSpecifiers;
import com.syvilia.sct.generator.cpp.features.GenmodelEntriesExtension;
import com.syvilia.sct.generator.cpp.types.CppTypes;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sct.model.stext.concepts.StatechartAnnotations;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;

import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.generator.IFileSystemAccess;
import org.eclipse.xtext.xbase.lib.Extension;

public class TimerServiceHeader extends GTest {

	/**
	 * The generator entry is read only to check whether smart pointers are enabled, which decides
	 * whether the raw unset-timer declaration is emitted.
	 */
	@Inject
	protected GeneratorEntry entry;
	@Inject
	@Extension
	protected GenmodelEntries _genmodelEntries;
	@Inject
	@Extension
	protected GenmodelEntriesExtension _genmodelEntriesExtension;
	@Inject
	@Extension
	protected CppNaming _cppNaming;
	@Inject
	@Extension
	protected CppTypes _cppTypes;
	@Inject
	@Extension
	protected Literals _literals;
	@Inject
	@Extension
	protected CppSpecifiers _cppSpecifiers;
	/**
	 * Supplies the set-timer and unset-timer method declarations emitted for timed units.
	 */
	@Inject
	@Extension
	protected TimerServiceHeaderMethods _timerServiceHeaderMethods;
	@Inject
	@Extension
	protected StatechartAnnotations _statechartAnnotations;

	/**
	 * Entry point: each call writes exactly one header for the given unit, and its content comes
	 * entirely from the CharSequence overload below.
	 */
	public void generateTimerServiceHeader(final SCTUnitClass unit, final IFileSystemAccess fsa, final String outletFolder) {
		StringConcatenation _builder = new StringConcatenation();
		// The file name is the unit's timer service file name with the header suffix added; the
		// builder only wraps that single string before it is converted.
		String _h = this.cppFileNaming.h(this.sCTUnitCppNaming.timerServiceFileName(unit));
		_builder.append(_h);
		final String timerServiceHeaderFileName = _builder.toString();
		final CharSequence content = this.generateTimerServiceHeader(unit);
		// "LIBRARY_TARGET_FOLDER" is passed as the outlet name, so the outlet configuration
		// resolves the target directory, not this class; outletFolder is not used here.
		fsa.generateFile(timerServiceHeaderFileName, "LIBRARY_TARGET_FOLDER", content);
	}

	/**
	 * Returns the builder itself as the CharSequence, without calling toString; the caller passes
	 * it straight on to generateFile.
	 */
	protected CharSequence generateTimerServiceHeader(final SCTUnitClass unit) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("/*");
		_builder.newLine();
		_builder.append(" ");
		_builder.append("* Timer Service for SCTUnit");
		_builder.newLine();
		_builder.append(" ");
		_builder.append("*/");
		_builder.newLine();
		_builder.newLine();
		// The include guard name is fixed and does not depend on the unit, so every generated
		// timer service header uses the same guard.
		_builder.append("#ifndef SC_UNIT_TIMER_SERVICE_H_");
		_builder.newLine();
		_builder.append("#define SC_UNIT_TIMER_SERVICE_H_");
		_builder.newLine();
		_builder.newLine();
		CharSequence _memoryInclude = this.cppPointers.memoryInclude();
		_builder.append(_memoryInclude);
		// newLineIfNotEmpty ends the line only if the memory include wrote something; the next
		// newLine then always adds the blank separator line.
		_builder.newLineIfNotEmpty();
		_builder.newLine();
		_builder.append("#include \"");
		String _h = this.cppFileNaming.h(this.cppFileNaming.typesModule());
		_builder.append(_h);
		_builder.append("\"");
		_builder.newLineIfNotEmpty();
		_builder.append("#include \"");
		String _h_1 = this.cppFileNaming.h(this.sCTUnitCppNaming.getStatemachineModuleName(unit.getStatechart()));
		_builder.append(_h_1);
		_builder.append("\"");
		_builder.newLineIfNotEmpty();
		// Timer support is needed if the statechart is cycle-based, or the unit is timed, or it
		// has timed submachines. The cycle-based check decides first, so the two timed checks are
		// only evaluated when it is false.
		boolean _or = false;
		boolean _isCycleBased = this._statechartAnnotations.isCycleBased(unit.getStatechart());
		if (_isCycleBased) {
			_or = true;
		} else {
			boolean _isTimed = this.generationHelper.isTimed(unit);
			_or = (_isCycleBased || _isTimed || this.generationHelper.hasTimedSubmachines(unit.getStatechart()));
		}
		if (_or) {
			_builder.append("#include \"");
			String _h_2 = this.cppFileNaming.h(this.cppFileNaming.timerModule());
			_builder.append(_h_2);
			_builder.append("\"");
			_builder.newLineIfNotEmpty();
			_builder.append("#include \"");
			String _h_3 = this.cppFileNaming.h(this.cppFileNaming.timerServiceModule());
			_builder.append(_h_3);
			_builder.append("\"");
			_builder.newLineIfNotEmpty();
			// The cycle-based module is included only inside the timer-support branch, which a
			// cycle-based statechart always enters.
			boolean _isCycleBased_1 = this._statechartAnnotations.isCycleBased(unit.getStatechart());
			if (_isCycleBased_1) {
				_builder.append("#include \"");
				String _h_4 = this.cppFileNaming.h(this.cppFileNaming.cycleBasedModule());
				_builder.append(_h_4);
				_builder.append("\"");
				_builder.newLineIfNotEmpty();
			}
		}
		_builder.newLine();
		_builder.append("class ");
		String _timerServiceClass = this.sCTUnitCppNaming.timerServiceClass(unit);
		_builder.append(_timerServiceClass);
		{
			boolean _isTimed = this.generationHelper.isTimed(unit);
			// Only timed units or units with timed submachines inherit the timer interface; a
			// cycle-based statechart with no timing gets a class with no base.
			if (_isTimed || this.generationHelper.hasTimedSubmachines(unit.getStatechart())) {
				_builder.append(" : public ");
				String _scTimerNS = this._cppNaming.scTimerNS();
				_builder.append(_scTimerNS);
				_builder.append("::");
				String _timerInterface = this._cppNaming.timerInterface();
				_builder.append(_timerInterface);
			}
		}
		_builder.append(" {");
		_builder.newLineIfNotEmpty();
		_builder.append("\t");
		_builder.append("public:");
		_builder.newLine();
		_builder.append("\t\t");
		String _timerServiceClass_1 = this.sCTUnitCppNaming.timerServiceClass(unit);
		_builder.append(_timerServiceClass_1, "\t\t");
		_builder.append("(");
		{
			boolean _isCycleBased_2 = this._statechartAnnotations.isCycleBased(unit.getStatechart());
			if (_isCycleBased_2) {
				CharSequence _sharedPtr = this.cppPointers.sharedPtr();
				_builder.append(_sharedPtr, "\t\t");
				String _scNS = this._cppNaming.scNS();
				_builder.append(_scNS, "\t\t");
				_builder.append("::");
				String _statemachineInterfaceName = this.sCTUnitCppNaming.getStatemachineInterfaceName(unit.getStatechart());
				_builder.append(_statemachineInterfaceName, "\t\t");
				_builder.append(" ");
				CharSequence _pointerType = this.cppPointers.pointerType();
				_builder.append(_pointerType, "\t\t");
				_builder.append(" statemachine_, ");
				String _fqName = this._cppTypes.sc_integer().fqName();
				_builder.append(_fqName, "\t\t");
				_builder.append(" cycle_period_");
				{
					// The comma is written only when the maximal_parallel_time_events_ parameter
					// follows, so a cycle-based but untimed constructor has no trailing comma.
					boolean _or_1 = false;
					boolean _isTimed_1 = this.generationHelper.isTimed(unit);
					if (_isTimed_1) {
						_or_1 = true;
					} else {
						boolean _hasTimedSubmachines = this.generationHelper.hasTimedSubmachines(unit.getStatechart());
						_or_1 = (_isTimed_1 || _hasTimedSubmachines);
					}
					if (_or_1) {
						_builder.append(", ");
					}
				}
			}
		}
		{
			boolean _or_2 = false;
			boolean _isTimed_2 = this.generationHelper.isTimed(unit);
			if (_isTimed_2) {
				_or_2 = true;
			} else {
				boolean _hasTimedSubmachines_1 = this.generationHelper.hasTimedSubmachines(unit.getStatechart());
				_or_2 = (_isTimed_2 || _hasTimedSubmachines_1);
			}
			if (_or_2) {
				_builder.append("size_t maximal_parallel_time_events_");
			}
		}
		_builder.append(");");
		_builder.newLineIfNotEmpty();
		_builder.append("\t\t");
		_builder.append("virtual ~");
		String _timerServiceClass_2 = this.sCTUnitCppNaming.timerServiceClass(unit);
		_builder.append(_timerServiceClass_2, "\t\t");
		_builder.append("() {");
		_builder.newLineIfNotEmpty();
		_builder.append("\t\t\t");
		{
			boolean _or_3 = false;
			boolean _isCycleBased_3 = this._statechartAnnotations.isCycleBased(unit.getStatechart());
			if (_isCycleBased_3) {
				_or_3 = true;
			} else {
				boolean _isTimed_3 = this.generationHelper.isTimed(unit);
				_or_3 = (_isCycleBased_3 || _isTimed_3 || this.generationHelper.hasTimedSubmachines(unit.getStatechart()));
			}
			if (_or_3) {
				CharSequence _freeTasksArrayMember = this.freeTasksArrayMember();
				_builder.append(_freeTasksArrayMember, "\t\t\t");
			}
		}
		_builder.newLineIfNotEmpty();
		_builder.append("\t\t");
		_builder.append("};");
		_builder.newLine();
		_builder.append("\t\t");
		// proceed_time and proceed_cycles are declared for every unit, whatever the timing or
		// cycle mode.
		_builder.append("void proceed_time(");
		String _fqName_1 = this._cppTypes.sc_time().fqName();
		_builder.append(_fqName_1, "\t\t");
		_builder.append(" time_ms);");
		_builder.newLineIfNotEmpty();
		_builder.append("\t\t");
		_builder.append("void proceed_cycles(");
		String _fqName_2 = this._cppTypes.sc_integer().fqName();
		_builder.append(_fqName_2, "\t\t");
		_builder.append(" cycles);");
		_builder.newLineIfNotEmpty();
		{
			boolean _or_4 = false;
			boolean _isTimed_4 = this.generationHelper.isTimed(unit);
			if (_isTimed_4) {
				_or_4 = true;
			} else {
				boolean _hasTimedSubmachines_2 = this.generationHelper.hasTimedSubmachines(unit.getStatechart());
				_or_4 = (_isTimed_4 || _hasTimedSubmachines_2);
			}
			// Set and unset timer exist only for timed units. When smart pointers are on, an extra
			// raw-pointer unset variant is also declared.
			if (_or_4) {
				_builder.append("\t\t");
				CharSequence _setTimer = this._timerServiceHeaderMethods.setTimer();
				_builder.append(_setTimer, "\t\t");
				_builder.newLineIfNotEmpty();
				_builder.append("\t\t");
				CharSequence _unsetTimer = this._timerServiceHeaderMethods.unsetTimer();
				_builder.append(_unsetTimer, "\t\t");
				_builder.newLineIfNotEmpty();
				boolean _useSmartPointers = this._genmodelEntriesExtension.useSmartPointers(this.entry);
				if (_useSmartPointers) {
					_builder.append("\t\t");
					CharSequence _unsetTimerRaw = this._timerServiceHeaderMethods.unsetTimerRaw();
					_builder.append(_unsetTimerRaw, "\t\t");
					_builder.newLineIfNotEmpty();
				}
			}
		}
		_builder.append("\t\t");
		// cancel is always declared virtual, with whatever noexcept text the specifiers extension
		// provides.
		_builder.append("virtual void cancel()");
		CharSequence _noexcept = this._cppSpecifiers._noexcept();
		_builder.append(_noexcept, "\t\t");
		_builder.append(";");
		_builder.newLineIfNotEmpty();
		_builder.append("\t");
		_builder.append("private:");
		_builder.newLine();
		{
			// Cycle-based units keep the statemachine through a weak pointer, matching the shared
			// pointer passed to the constructor. They also keep the cycle period and the time left
			// in the current cycle.
			boolean _isCycleBased_4 = this._statechartAnnotations.isCycleBased(unit.getStatechart());
			if (_isCycleBased_4) {
				_builder.append("\t\t");
				CharSequence _weakPtr = this.cppPointers.weakPtr();
				_builder.append(_weakPtr, "\t\t");
				String _scNS_1 = this._cppNaming.scNS();
				_builder.append(_scNS_1, "\t\t");
				_builder.append("::");
				String _statemachineInterfaceName_1 = this.sCTUnitCppNaming.getStatemachineInterfaceName(unit.getStatechart());
				_builder.append(_statemachineInterfaceName_1, "\t\t");
				_builder.append(" ");
				CharSequence _pointerType_1 = this.cppPointers.pointerType();
				_builder.append(_pointerType_1, "\t\t");
				_builder.append(" statemachine;");
				_builder.newLineIfNotEmpty();
				_builder.append("\t\t");
				String _fqName_3 = this._cppTypes.sc_integer().fqName();
				_builder.append(_fqName_3, "\t\t");
				_builder.append(" cycle_period;");
				_builder.newLineIfNotEmpty();
				_builder.append("\t\t");
				String _fqName_4 = this._cppTypes.sc_time().fqName();
				_builder.append(_fqName_4, "\t\t");
				_builder.append(" remaining_time_in_cycle;");
				_builder.newLineIfNotEmpty();
			}
		}
		{
			boolean _or_5 = false;
			boolean _isCycleBased_5 = this._statechartAnnotations.isCycleBased(unit.getStatechart());
			if (_isCycleBased_5) {
				_or_5 = true;
			} else {
				boolean _isTimed_5 = this.generationHelper.isTimed(unit);
				_or_5 = (_isCycleBased_5 || _isTimed_5 || this.generationHelper.hasTimedSubmachines(unit.getStatechart()));
			}
			// The task array and the timer service implementation object are declared under the
			// same condition that includes the timer headers above.
			if (_or_5) {
				_builder.append("\t\t");
				CharSequence _tasksArrayMember = this.tasksArrayMember();
				_builder.append(_tasksArrayMember, "\t\t");
				_builder.newLineIfNotEmpty();
				_builder.append("\t\t");
				String _scTimerNS_1 = this._cppNaming.scTimerNS();
				_builder.append(_scTimerNS_1, "\t\t");
				_builder.append("::");
				String _timerServiceImplementation = this._cppNaming.timerServiceImplementation();
				_builder.append(_timerServiceImplementation, "\t\t");
				_builder.append(" timerServiceImplementation;");
				_builder.newLineIfNotEmpty();
			}
		}
		_builder.append("};");
		_builder.newLine();
		// The class body is closed just before this line, and here the include guard opened at the
		// top is closed.
		_builder.append("#endif /* SC_UNIT_TIMER_SERVICE_H_ */");
		_builder.newLine();
		_builder.newLine();
		return _builder;
	}

	/**
	 * Emits the tasks declaration as the shared pointer prefix, the namespace-qualified task type,
	 * the pointer type text and the name. It ends with a newline, so the caller's
	 * newLineIfNotEmpty finds an empty line and adds nothing.
	 */
	protected CharSequence tasksArrayMember() {
		StringConcatenation _builder = new StringConcatenation();
		CharSequence _sharedPtr = this.cppPointers.sharedPtr();
		_builder.append(_sharedPtr);
		String _scTimerNS = this._cppNaming.scTimerNS();
		_builder.append(_scTimerNS);
		_builder.append("::");
		String _timerServiceImplementationTask = this._cppNaming.timerServiceImplementationTask();
		_builder.append(_timerServiceImplementationTask);
		_builder.append(" ");
		CharSequence _pointerType = this.cppPointers.pointerType();
		_builder.append(_pointerType);
		_builder.append("tasks;");
		_builder.newLineIfNotEmpty();
		return _builder;
	}

	/**
	 * Emits only the delete statement, with no newline; the destructor code ends the line with
	 * newLineIfNotEmpty after appending it.
	 */
	protected CharSequence freeTasksArrayMember() {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("delete [] tasks;");
		return _builder;
	}
}
