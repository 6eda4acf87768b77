/*
 * Generates the C header for a timer service used by generated unit tests, as fixed text assembled
 * in a StringConcatenation. The only values computed are the include of the types module header
 * and the name of the time type, which is inserted wherever a time field, parameter or return type
 * appears. The public method builds the text and then writes it through IFileSystemAccess under
 * the timer-service header name. The header declares a timer record, a singly linked task node
 * wrapping it, a service struct that holds the list head, two callbacks, the cycle settings and
 * the current time, and the prototypes that operate on them.
 */
package com.syvilia.sctunit.generator.c.extensions;

import com.google.inject.Inject;
import com.syvilia.sct.generator.c.extensions.FileNaming;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;

import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.generator.IFileSystemAccess;
import org.eclipse.xtext.xbase.lib.Extension;

public class TimerServiceHeader extends GTest {

	@Inject
	protected GeneratorEntry entry;

	@Inject
	@Extension
	private SCTUnitCNaming sCTUnitCNaming;

	@Inject
	@Extension
	private FileNaming fileNaming;

	public void generateTimerServiceHeader(SCTUnitClass sctUnitClass,
			IFileSystemAccess fsa, String outletFolder) {
		// Building the whole text first means a failure during generation leaves no partial file
		// behind.
		CharSequence content = generateTimerServiceHeader(sctUnitClass);
		// The file name comes from the naming extensions, so the header's name is changed through
		// sc_timer_service and h, not here; "LIBRARY_TARGET_FOLDER" names the output configuration
		// the file is written to.
		fsa.generateFile(fileNaming.h(sCTUnitCNaming.sc_timer_service()),
				"LIBRARY_TARGET_FOLDER", content);
	}

	private CharSequence generateTimerServiceHeader(SCTUnitClass sctUnitClass) {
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
		// The include guard is fixed text and does not follow the file name, so it stays the same
		// even when the header name or extension setting changes.
		_builder.append("#ifndef SC_UNIT_TIMER_SERVICE_H_");
		_builder.newLine();
		_builder.append("#define SC_UNIT_TIMER_SERVICE_H_");
		_builder.newLine();
		_builder.newLine();
		_builder.append("#include \"");
		// The include uses the same h() naming as the output file, so it follows the configured
		// header extension.
		String _h = this.fileNaming.h(this.fileNaming.typesModule());
		_builder.append(_h);
		_builder.append("\"");
		// newLineIfNotEmpty is needed after a computed segment: it ends the line only if that line
		// holds more than whitespace.
		_builder.newLineIfNotEmpty();
		_builder.newLine();
		// The extern "C" block lets C++ test sources include the header and link to these C
		// functions without name mangling.
		_builder.append("#ifdef __cplusplus");
		_builder.newLine();
		_builder.append("extern \"C\" {");
		_builder.newLine();
		_builder.append("#endif");
		_builder.newLine();
		_builder.newLine();
		_builder
				.append("/*! file/ Interface definition of a POSIX thread based timer service for itemis CREATE state machines. */");
		_builder.newLine();
		_builder.newLine();
		_builder.append("typedef struct {");
		_builder.newLine();
		_builder.append("	");
		// The second argument to append is the indentation applied to any further lines of a
		// multi-line value; a single type name is simply placed after the tab.
		String _fqName = this._cTypes.sc_time().fqName();
		_builder.append(_fqName, "	");
		_builder.append(" rel_time_ms;");
		_builder.newLineIfNotEmpty();
		_builder.append("	");
		String _fqName_1 = this._cTypes.sc_time().fqName();
		_builder.append(_fqName_1, "	");
		_builder.append(" abs_time_ms;");
		_builder.newLineIfNotEmpty();
		_builder.append("	");
		_builder.append("sc_boolean periodic;");
		_builder.newLine();
		_builder.append("	");
		_builder.append("sc_eventid pt_evid;");
		_builder.newLine();
		_builder.append("	");
		_builder.append("sc_integer priority;");
		_builder.newLine();
		_builder.append("	");
		_builder.append("sc_boolean isRunCycle;");
		_builder.newLine();
		_builder.append("	");
		_builder.append("void* handle;");
		_builder.newLine();
		_builder.append("} sc_unit_timer_t;");
		_builder.newLine();
		_builder.newLine();
		// The struct needs a tag so that next can point to its own type before the typedef name
		// exists.
		_builder.append("typedef struct sc_unit_timer_task_s {");
		_builder.newLine();
		_builder.append("	");
		_builder.append("sc_unit_timer_t timer;");
		_builder.newLine();
		_builder.append("	");
		_builder.append("struct sc_unit_timer_task_s * next;");
		_builder.newLine();
		_builder.append("} sc_unit_timer_task_t;");
		_builder.newLine();
		_builder.newLine();
		_builder
				.append("/*! Function pointer type for state machines raiseEvent function. */");
		_builder.newLine();
		// The service struct stores one pointer of each callback type; both take the opaque handle
		// that is also kept in the service.
		_builder
				.append("typedef void (*sc_raise_time_event_fp)(void *handle, sc_eventid evid);");
		_builder.newLine();
		_builder.append("typedef void (*sc_run_cycle_fp)(void *handle);");
		_builder.newLine();
		_builder.newLine();
		_builder.append("typedef struct {");
		_builder.newLine();
		_builder.append("	");
		_builder.append("sc_unit_timer_task_t * tasks;");
		_builder.newLine();
		_builder.append("	");
		_builder.append("sc_raise_time_event_fp raise_event_func;");
		_builder.newLine();
		_builder.append("	");
		_builder.append("sc_run_cycle_fp run_cycle_func;");
		_builder.newLine();
		_builder.append("	");
		_builder.append("sc_boolean event_driven;");
		_builder.newLine();
		_builder.append("	");
		_builder.append("sc_integer cycle_period;");
		_builder.newLine();
		_builder.append("	");
		_builder.append("void* handle;");
		_builder.newLine();
		_builder.append("	");
		// The current time uses the configured time type, while the proceed functions below take
		// their amounts as sc_integer.
		String _fqName_2 = this._cTypes.sc_time().fqName();
		_builder.append(_fqName_2, "	");
		_builder.append(" current_time_ms;");
		_builder.newLineIfNotEmpty();
		// The empty line leaves a blank line before the closing brace in the emitted header.
		_builder.newLine();
		_builder.append("} sc_unit_timer_service_t;");
		_builder.newLine();
		_builder.newLine();
		_builder.append("void sc_unit_timer_service_init(");
		_builder.newLine();
		_builder.append("	");
		_builder.append("sc_unit_timer_service_t * ts,");
		_builder.newLine();
		_builder.append("	");
		_builder.append("sc_raise_time_event_fp raise_event_func,");
		_builder.newLine();
		_builder.append("	");
		_builder.append("sc_run_cycle_fp run_cycle_func,");
		_builder.newLine();
		_builder.append("	");
		_builder.append("sc_boolean event_driven,");
		_builder.newLine();
		_builder.append("	");
		_builder.append("sc_integer cycle_period,");
		_builder.newLine();
		_builder.append("	");
		_builder.append("void* handle");
		_builder.newLine();
		_builder.append(");");
		_builder.newLine();
		_builder.newLine();
		_builder.append("void sc_unit_timer_init(");
		_builder.newLine();
		_builder.append("	");
		_builder.append("sc_unit_timer_t * t,");
		_builder.newLine();
		_builder.append("	");
		String _fqName_3 = this._cTypes.sc_time().fqName();
		_builder.append(_fqName_3, "	");
		_builder.append(" time_ms,");
		_builder.newLineIfNotEmpty();
		_builder.append("	");
		_builder.append("sc_boolean periodic,");
		_builder.newLine();
		_builder.append("	");
		_builder.append("sc_eventid evid,");
		_builder.newLine();
		_builder.append("	");
		_builder.append("void* handle");
		_builder.newLine();
		_builder.append(");");
		_builder.newLine();
		_builder.newLine();
		_builder.append("void sc_unit_timer_service_free(");
		_builder.newLine();
		_builder.append("	");
		_builder.append("sc_unit_timer_service_t * t");
		_builder.newLine();
		_builder.append(");");
		_builder.newLine();
		_builder.newLine();
		_builder
				.append("void sc_unit_timer_service_proceed_time(sc_unit_timer_service_t * ts, sc_integer time_ms);");
		_builder.newLine();
		_builder
				.append("void sc_unit_timer_service_proceed_cycles(sc_unit_timer_service_t * ts, sc_integer cycles);");
		_builder.newLine();
		_builder
				.append("sc_unit_timer_t sc_unit_timer_service_proceed(sc_unit_timer_service_t * ts);");
		_builder.newLine();
		_builder.newLine();
		// These helper prototypes carry no sc_unit_ prefix, so their names are global in any C
		// program that links them.
		_builder
				.append("void insert_timer(sc_unit_timer_service_t * ts, sc_unit_timer_t te);");
		_builder.newLine();
		_builder.newLine();
		_builder
				.append("void delete_task(sc_unit_timer_service_t * ts, sc_unit_timer_task_t* task);");
		_builder.newLine();
		_builder.newLine();
		_builder
				.append("sc_unit_timer_task_t * find_time_event(sc_unit_timer_service_t * ts, sc_eventid evid);");
		_builder.newLine();
		_builder.newLine();
		_builder
				.append("sc_unit_timer_task_t * pop_task(sc_unit_timer_service_t * ts);");
		_builder.newLine();
		_builder.newLine();
		// No indentation argument is passed because the type name starts its own line.
		String _fqName_4 = this._cTypes.sc_time().fqName();
		_builder.append(_fqName_4);
		_builder
				.append(" compare(sc_unit_timer_t * a, sc_unit_timer_t * b);");
		_builder.newLineIfNotEmpty();
		_builder.newLine();
		_builder.append("#ifdef __cplusplus");
		_builder.newLine();
		_builder.append("}");
		_builder.newLine();
		_builder.append("#endif");
		_builder.newLine();
		_builder.newLine();
		_builder.append("#endif /* SC_UNIT_TIMER_SERVICE_H_ */");
		_builder.newLine();
		_builder.newLine();
		// The builder is returned directly, since StringConcatenation is itself a CharSequence.
		return _builder;
	}
}
