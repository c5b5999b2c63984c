/*
 * Plain holder for checklist step ids and a sync flag; they start at zero or false.
 */
package com.dalveza.incidentcommander.database.pojo

    class CheckListsSteps {
    var pId: Int = 0
    var sectionPId: Int = 0
    var checklistExecId: Int = 0
    var sectionTag: Int = 0
    var isSync: Boolean = false
}
