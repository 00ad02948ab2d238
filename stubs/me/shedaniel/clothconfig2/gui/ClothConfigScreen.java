// Cloth Config replacement: the config screen, its entries one under another and Cancel and Save at the bottom.
package me.shedaniel.clothconfig2.gui;

import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ClothConfigScreen extends class_437 {
	private final class_437 parent;
	private final List<AbstractConfigListEntry> entries;
	private final Runnable savingRunnable;

	public ClothConfigScreen(class_437 parent, class_2561 title, List<AbstractConfigListEntry> entries, Runnable savingRunnable) {
		super(title);
		this.parent = parent;
		this.entries = entries;
		this.savingRunnable = savingRunnable;
	}

	@Override
	protected void method_25426() {
		int y = field_22790 - 28;
		// Cancel goes straight back to the parent even after edits, whereas Cloth Config by
		// default asks first.
		method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), button -> method_25419())
				.method_46434(field_22789 / 2 - 154, y, 150, 20).method_46431());
		method_37063(class_4185.method_46430(class_2561.method_43470("Save"), button -> {
			entries.forEach(AbstractConfigListEntry::save);
			savingRunnable.run();
			method_25419();
		}).method_46434(field_22789 / 2 + 4, y, 150, 20).method_46431());
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
		graphics.method_27534(field_22793, field_22785, field_22789 / 2, 12, -1);
		for (int i = 0; i < entries.size(); i++) {
			// Entry i sits at y 40 + 36i, so the third sits at 112, with no scrolling list as
			// Cloth Config uses.
			entries.get(i).render(graphics, i, 40 + 36 * i, 20, field_22789 - 40, 36, mouseX, mouseY, false, delta);
		}
		super.method_25394(graphics, mouseX, mouseY, delta);
	}

	@Override
	public boolean method_25402(class_11909 event, boolean doubleClick) {
		for (AbstractConfigListEntry entry : entries) {
			if (entry.method_25402(event, doubleClick)) {
				focused = entry.getFocused();
				return true;
			}
		}
		return super.method_25402(event, doubleClick);
	}

	/** Cancel, Escape and Save return to the parent. */
	@Override
	public void method_25419() { field_22787.method_1507(parent); }
}
