// Stand-in for org.eclipse.emf.transaction (not served by any registry): a command whose work is the
// model changes its doExecute makes in the editing domain.
package org.eclipse.emf.transaction;

import org.eclipse.emf.common.command.AbstractCommand;

public abstract class RecordingCommand extends AbstractCommand {

	protected final TransactionalEditingDomain domain;

	public RecordingCommand(TransactionalEditingDomain domain) {
		this.domain = domain;
	}

	protected abstract void doExecute();

	@Override
	protected boolean prepare() {
		return true;
	}

	@Override
	public boolean canUndo() {
		return false;
	}

	@Override
	public void execute() {
		doExecute();
	}

	@Override
	public void redo() {
		doExecute();
	}
}
