/*
 * Registers two change notifications on one integer property and checks that both live under a
 * single meta feature named _changed_notifications_. changedNotifications must then return them in
 * registration order, as notify_ operations whose implementations are the very expression objects
 * passed in.
 */
package com.garvolio.create.base.model.bindings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.inject.Guice;
import com.syvilia.base.expressions.ExpressionBuilder;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Property;
import com.syvilia.base.types.TypeBuilder;

import java.util.List;

import org.junit.Test;

public class PropertyChangedNotificationTest {

	@Test
	public void addsNotifyOperationsUnderOneMetaDeclaration() {
		Property speed = new TypeBuilder()._variable("speed", new TypeBuilder()._integer());
		Expression log = new ExpressionBuilder()._this();
		Expression display = new ExpressionBuilder()._this();
		PropertyChangedNotification notification = Guice.createInjector().getInstance(PropertyChangedNotification.class);
		// The second call for the same property must reuse the meta declaration made by the first,
		// which the size check of 1 below confirms.
		notification.addChangeNotifictation(speed, "log", log);
		notification.addChangeNotifictation(speed, "display", display);

		assertEquals(1, speed.getMetaFeatures().size());
		assertEquals("_changed_notifications_", speed.getMetaFeatures().get(0).getName());
		List<Operation> notifications = notification.changedNotifications(speed);
		// log was registered first and so sits at index 0, display at index 1.
		assertEquals("notify_log", notifications.get(0).getName());
		assertSame(log, notifications.get(0).getImplementation());
		assertEquals("notify_display", notifications.get(1).getName());
		assertSame(display, notifications.get(1).getImplementation());
	}
}
