package dialogs;

import kotlin.jvm.functions.Function1;

/** Receives the company chosen in the company-choice list (MultiViewAdapter kind 0). */
public interface CompanyChoiceCallback extends Function1 {
}
