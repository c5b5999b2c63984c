/*
 * Holds app-wide codes in one companion object, read as FNRConstants.X: a session timeout,
 * dashboard tab indices, resource and document type numbers, activity and permission request
 * codes, tags, status codes and work-tag strings. Entries declared var can be reassigned at
 * runtime, and every reader then sees the new value.
 */
package com.dalveza.incidentcommander.utils

class FNRConstants {

    companion object {
        /**
         * The product is computed in Int, 28,800,000 ms, and then widened to Long, so a factor
         * that pushed it past Int range would overflow first.
         */
        val TIMEOUT_LENGTH_MILLIS: Long = 1000 * 60 * 60 * 8 // 8 hours

        val BASE_ACTIVITY_INTENT_FILTER = "BaseActivityBradcast"
        val PLAY_SERVICES_RESOLUTION_REQUEST = 1000
        var DASHBOARD_TAB_NUM = 0

        /**
         * These codes run 1 to 9 with no gaps.
         */
        var RESOURCE_TYPE_DOCUMENT = 1
        var RESOURCE_TYPE_DRAWING = 2
        var RESOURCE_TYPE_DATASHEET = 3
        var RESOURCE_TYPE_LINK = 4
        var RESOURCE_TYPE_WITNESS_STATEMENT = 5
        var RESOURCE_TYPE_PHOTO = 6
        var RESOURCE_TYPE_VIDEO = 7
        var RESOURCE_TYPE_BULKTEXT = 8
        var RESOURCE_TYPE_FOLDERS = 9

        /**
         * These tab indices continue from DASHBOARD_TAB_NUM's 0, giving tabs 0 to 4.
         */
        var INSPECTION_TAB_NUM = 1
        var ICB_TAB_NUM = 2
        var CONTACTS_TAB_NUM = 3
        var DOCS_TAB_NUM = 4

        /**
         * The request codes in this group are all different, so a result can be matched to its
         * request.
         */
        val SELECT_PICTURE = 1
        val SELECT_CAMERA = 2
        val REQ_CODE_LOCATION = 202
        val CAPTION = 7
        val CAPTION_DRA = 8
        val ADD_NOTE = 3
        val ADD_SKETCH = 4
        val SKETCH_MAP = 5
        val ADD_SIGN = 101

        val FINISH_CHECKLIST_STATUS = 700


        /**
         * Hard delete is 2 and soft delete is 3, so the order of the numbers does not follow the
         * order of the lines.
         */
        val UPDATE_TAG = 1
        val SOFT_DELETE_TAG = 3
        val HARD_DELETE_TAG = 2

        /**
         * The tags step by 10, from 10 up to DOC_CONT_TAG's 100.
         */
        val OVERVIEW_TAG = 10
        val APPLIANCE_TAG = 20

        val OFFICERS_TAG = 30
        val TACTICAL_MODE_TAG = 40

        val CAMERA_TAG = 50
        val ADD_SKETCH_TAG = 60
        val ADD_NOTE_TAG = 70
        val TACTICAL_GOALS_TAG = 80
        val AIDE_MEMORIE_TAG = 90
        val OFFENSIVE = 1
        val DEFENSIVE = 2
        val TRANSITIONAL = 3

        val DOC_CONT_TAG = 100
        /**
         * Document, diagram, video and folder reuse the RESOURCE_TYPE numbers 1, 2, 7 and 9.
         */
        val TYPE_DOC = 1
        val TYPE_DIAGRAM = 2
        val TYPE_VIDEO = 7
        val TYPE_IMAGE = 3
        val TYPE_FOLDER = 9

        val INCOMPLETE_ENTRY = 1
        val TEXT_ALL_ENTRY = 4

        val TEXT_ENTRY = 6
        val PHONE_ENTRY = 7
        val FACEBOOK_ENTRY = 8
        val TWITTER_ENTRY = 9
        val EMAIL_ENTRY = 10

        val PHONE_HOME = 1
        val PHONE_MOBILE = 2
        val PHONE_CONFERENCE = 3
        /**
         * Landline is 0, not 4.
         */
        val PHONE_LANDLINE = 0

        /**
         * Each string equals its own name, so no two tags clash.
         */
        val CHECKLIST_UPLOAD_EVENT_WORK_TAG = "CHECKLIST_UPLOAD_EVENT_WORK_TAG"
        val CHECKLIST_UPLOAD_STEP_WORK_TAG = "CHECKLIST_UPLOAD_STEP_WORK_TAG"
        val CHECKLIST_STOP_WORK_TAG = "CHECKLIST_STOP_WORK_TAG"
        val ICB_UPLOAD_EVENT_WORK_TAG = "ICB_UPLOAD_EVENT_WORK_TAG"
        val ICB_UPLOAD_STEP_WORK_TAG = "ICB_UPLOAD_STEP_WORK_TAG"
        val ICB_STOP_EVENT_WORK_TAG = "ICB_STOP_EVENT_WORK_TAG"
        val FIRE_SERVICE_STAFF_WORK_TAG = "FIRE_SERVICE_STAFF_WORK_TAG"

        /**
         * Only these six entries are const and inlined where they are used; their values are not
         * consecutive.
         */
        const val EVENT_ENTRY_NOT_APPLICABLE = 0
        const val EVENT_ENTRY_MARK_COMPLETED = 2
        const val EVENT_ENTRY_HAS_PHOTOS = 3
        const val EVENT_ENTRY_HAS_NOTES = 5
        const val EVENT_ENTRY_MARK_DEFECTIVE = 14
        const val EVENT_ENTRY_MARK_DANGER = 16
        val READ_EXTERNAL_STORAGE = 1001
        val WRITE_EXTERNAL_STORAGE = 1002
        val ACCESS_LOCATION_PERMISSION = 1003

        /**
         * These are mutable status codes 2 to 6.
         */
        var IN_PROGRESS = 2
        var CLIENT_ERROR = 3
        var SERVER_ERROR = 4
        var SUCCESS = 5
        var ERROR = 6

        val MAKE_A_CALL = 987

        val RIDERS = "RIDERS"
        val AVAIL_RIDERS = "AVAILABLE_RIDERS"
    }
}
